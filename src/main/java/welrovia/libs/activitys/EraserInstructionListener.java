package welrovia.libs.activitys;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class EraserInstructionListener
  implements GestureEndListener
{
  final EraserActivity activity;

  EraserInstructionListener(EraserActivity paramEraserActivity)
  {
    this.activity = paramEraserActivity;
  }

  @Override
  public void onCancel(View paramView)
  {
  }

  @Override
  public void onGestureEnd(View paramView)
  {
    // 0 and 8 are View.VISIBLE and View.GONE: bottom buttons shown, top buttons and description
    // hidden.
    this.activity.downButtonsLayout.setVisibility(0);
    this.activity.upButtonsLayout.setVisibility(8);
    this.activity.descLayout.setVisibility(8);
    this.activity.descLayout.clearAnimation();

    int theme;
    // DeviceDefault dialog themes exist only from API 14.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      theme = android.R.style.Theme_DeviceDefault_Dialog;
    else
      theme = android.R.style.Theme_Dialog;

    Dialog localDialog = new Dialog(this.activity, theme);
    // Feature 1 removes the title bar; it must be requested before setContentView.
    localDialog.getWindow().requestFeature(1);
    localDialog.setContentView(R.layout.instructiondialog);
    // Not cancelable, so only the OK button closes it.
    localDialog.setCancelable(false);
    ((Button)localDialog.findViewById(R.id.ok)).setOnClickListener(new TutorialDoneClickListener(this, localDialog));
    localDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
    localDialog.show();
  }
}
