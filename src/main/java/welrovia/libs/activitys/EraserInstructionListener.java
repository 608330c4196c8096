/*
 * Reacts to the end of a gesture on the eraser screen by showing the bottom button bar and opening
 * an instruction dialog whose OK button is wired to TutorialDoneClickListener. A cancelled gesture
 * does nothing.
 */
package welrovia.libs.activitys;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class EraserInstructionListener
  implements GestureEndListener
{
  final EraserActivity activity;

  EraserInstructionListener(EraserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(View view)
  {
  }

  @Override
  public void onGestureEnd(View view)
  {
    // Bottom buttons shown, top buttons and description hidden.
    this.activity.downButtonsLayout.setVisibility(View.VISIBLE);
    this.activity.upButtonsLayout.setVisibility(View.GONE);
    this.activity.descLayout.setVisibility(View.GONE);
    // Clearing the animation stops any animation still running on the now hidden description
    // panel.
    this.activity.descLayout.clearAnimation();

    int theme;
    // Uses the device default dialog theme from API 14 and the older Theme_Dialog below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      theme = android.R.style.Theme_DeviceDefault_Dialog;
    else
      theme = android.R.style.Theme_Dialog;

    Dialog dialog = new Dialog(this.activity, theme);
    // The title bar must be removed before setContentView.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.instructiondialog);
    // The back key and outside touches cannot cancel it, so the OK button is the way out here.
    dialog.setCancelable(false);
    ((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new TutorialDoneClickListener(this, dialog));
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
    dialog.show();
  }
}
