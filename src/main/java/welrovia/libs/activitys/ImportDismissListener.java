/*
 * Decides what follows when the dialog it is attached to closes. If the activity's importFailed
 * flag is set, it shows an error toast and finishes the activity. Otherwise it calls setupEditor
 * and, when the static tutorialNeeded flag is set, shows a non-cancelable tutorial dialog whose OK
 * button is handled by TutorialOkClickListener.
 */
package welrovia.libs.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class ImportDismissListener implements DialogInterface.OnDismissListener {
    final EraserActivity activity;

    ImportDismissListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    @SuppressLint({"ShowToast", "NewApi"})
    public void onDismiss(DialogInterface dialog) {
        // A failed import (importFailed set by the task) shows an error toast
        // and the activity finishes.
        if (this.activity.importFailed) {
            Toast.makeText(this.activity, "Error while getting image.", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        } else {
            this.activity.setupEditor();
        }
        // Reached only after a successful import, since the failure branch returns.
        if (EraserActivity.tutorialNeeded) {
            int theme;
            // The device-default dialog theme needs API 14 or later; older systems use the plain
            // dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                theme = android.R.style.Theme_DeviceDefault_Dialog;
            } else {
                theme = android.R.style.Theme_Dialog;
            }
            AlertDialog alertDialog = new AlertDialog.Builder(this.activity, theme).setTitle("Tutorial").setMessage("Let's get you started with a quick tutorial.").setCancelable(false).setPositiveButton("OK", new TutorialOkClickListener(this)).create();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
            alertDialog.show();
        }
    }

}
