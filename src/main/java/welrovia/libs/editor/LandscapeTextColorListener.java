/*
 * Applies a colour chosen in the colour picker dialog to the landscape editor's text; cancelling
 * the dialog does nothing.
 */
package welrovia.libs.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Color Picker Handler
 */
class LandscapeTextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Activities_EditorLandscape activity;

    LandscapeTextColorListener(final Activities_EditorLandscape activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final AmbilWarnaDialog ambilWarnaDialog) {
    }

    @Override
    public final void onOk(final AmbilWarnaDialog ambilWarnaDialog, final int color) {
        // The text colour is only set on the view, not stored on the activity as the background
        // colour handler does.
        activity.textEditText.setTextColor(color);
    }
}
