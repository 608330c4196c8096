/*
 * Maps the canvas's undo and redo state onto the two buttons. When a step is possible, the button
 * gets the plain icon (ic_undo, ic_redo) and is enabled. Otherwise it gets the _1 icon and is
 * disabled. The count argument is not read.
 */
package welrovia.libs.activitys;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Reached from FloodFillTask's worker thread too, so the buttons change through postImageUpdate.
 */
class UndoRedoListener implements UndoRedoCallback {
    final Activities_Erase activity;

    UndoRedoListener(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onUndoStateChanged(boolean enabled, int count) {
        // Example: onUndoStateChanged(false, 0) posts ic_undo_1 with enabled false for undoButton.
        activity.postImageUpdate(activity.undoButton, enabled ? R.drawable.ic_undo : R.drawable.ic_undo_1, enabled);
    }

    @Override
    public void onRedoStateChanged(boolean enabled, int count) {
        activity.postImageUpdate(activity.redoButton, enabled ? R.drawable.ic_redo : R.drawable.ic_redo_1, enabled);
    }
}
