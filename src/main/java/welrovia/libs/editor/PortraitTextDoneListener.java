/*
 * Finishes text entry in the portrait editor. Empty text is refused with a toast. Otherwise the
 * text field is made unfocusable and loses focus, and the toolbar shows the save button as active.
 * The keyboard is hidden, and the text field is captured as a bitmap and added to the crop image
 * view as a drawable before the text dialog closes.
 */
package welrovia.libs.editor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Done Button Handler for text Publishing
 */
class PortraitTextDoneListener implements View.OnClickListener {
    final Activities_EditorPortrait activity;

    PortraitTextDoneListener(final Activities_EditorPortrait activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Only a length of zero is refused; text made only of spaces still passes and gets
        // captured.
        if (activity.textEditor.getText().toString().length() == 0) {
            Toast.makeText(activity, "Please Add Text", Toast.LENGTH_SHORT).show();
        } else {
            activity.textEditor.setFocusableInTouchMode(false);
            activity.textEditor.setFocusable(false);
            activity.textEditor.clearFocus();
            activity.keyboardButton.setBackgroundResource(R.drawable.text_no);
            activity.fontButton.setBackgroundResource(R.drawable.text_no);
            activity.colorButton.setBackgroundResource(R.drawable.text_no);
            activity.textColorBackgroundButton.setBackgroundResource(R.drawable.text_no);
            activity.alignButton.setBackgroundResource(R.drawable.text_no);
            activity.textSaveButton.setBackgroundResource(R.color.color_11);
            // The keyboard is hidden before the view is captured, and the dialog is dismissed only
            // after the drawable has been added.
            Activities_EditorPortrait.hideKeyboard(activity, activity.textEditor);
            final BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), Activities_EditorPortrait.captureView(activity.textEditor));
            activity.cropImageView.addDrawable(activity.getApplicationContext(), drawable);
            activity.textDialog.dismiss();
        }
    }
}
