/*
 * Applies a colour chosen in the colour picker dialog as the background of the landscape editor's
 * text field; cancelling the dialog leaves everything unchanged.
 */
package welrovia.libs.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Text Background Color Picker Handler
 */
class LandscapeBackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Activities_EditorLandscape activity;

    LandscapeBackgroundColorListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final AmbilWarnaDialog ambilWarnaDialog) {
    }

    @Override
    public final void onOk(final AmbilWarnaDialog ambilWarnaDialog, final int color) {
        // The colour is stored on the activity as well as applied, so the activity's
        // textBackgroundColor field and the text field's background stay in step.
        activity.textBackgroundColor = color;
        activity.textEditText.setBackgroundColor(activity.textBackgroundColor);
    }
}
