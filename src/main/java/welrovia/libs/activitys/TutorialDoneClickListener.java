/*
 * Ends the tutorial: a click stores needForTut as false in the activity's preferences, then
 * dismisses the tutorial dialog and finishes the activity, reached through the
 * EraserInstructionListener.
 */
package welrovia.libs.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class TutorialDoneClickListener
  implements View.OnClickListener
{
  final EraserInstructionListener listener;
  private final Dialog dialog;

  TutorialDoneClickListener(EraserInstructionListener listener, Dialog dialog)
  {
    this.listener = listener;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    SharedPreferences.Editor editor = this.listener.activity.prefs.edit();
    // commit writes synchronously, so the flag is stored before the activity finishes.
    editor.putBoolean("needForTut", false);
    editor.commit();
    // The dialog is dismissed before finish so its window is not left attached to a finishing
    // activity.
    this.dialog.dismiss();
    this.listener.activity.finish();
  }
}
