/*
 * Handles the keyboard button of the landscape text tool. It marks that button as the active one,
 * resets the other five toolbar buttons and flips the soft keyboard.
 */
package welrovia.libs.editor;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Highlights the keyboard button, resets the other toolbar buttons and toggles the soft keyboard
 */
class LandscapeKeyboardToggleListener implements View.OnClickListener {
    final Activities_EditorLandscape activity;

    LandscapeKeyboardToggleListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Only the keyboard button gets the highlight colour; each of the other five tool buttons
        // is set back to the text_no drawable.
        activity.textKeyboardButton.setBackgroundResource(R.color.color_11);
        activity.textFontButton.setBackgroundResource(R.drawable.text_no);
        activity.textColorButton.setBackgroundResource(R.drawable.text_no);
        activity.textColorBackgroundButton.setBackgroundResource(R.drawable.text_no);
        activity.textAlignButton.setBackgroundResource(R.drawable.text_no);
        activity.textSaveButton.setBackgroundResource(R.drawable.text_no);
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so a
        // second tap closes it again while the button stays highlighted.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }
}
