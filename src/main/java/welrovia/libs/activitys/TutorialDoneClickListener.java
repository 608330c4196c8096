package welrovia.libs.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class TutorialDoneClickListener
  implements View.OnClickListener
{
  final EraserInstructionListener listener;
  private final Dialog dialog;

  TutorialDoneClickListener(EraserInstructionListener paramEraserInstructionListener, Dialog paramDialog)
  {
    this.listener = paramEraserInstructionListener;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    SharedPreferences.Editor localEditor = this.listener.activity.prefs.edit();
    // commit writes synchronously, so the flag is stored before the activity finishes.
    localEditor.putBoolean("needForTut", false);
    localEditor.commit();
    this.dialog.dismiss();
    this.listener.activity.finish();
  }
}
