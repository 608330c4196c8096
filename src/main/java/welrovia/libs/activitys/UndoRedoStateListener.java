/*
 * Maps undo and redo availability onto the activity's controls. Each call passes the count text,
 * the button, an icon and the enabled flag to updateViewOnUi. It picks ic_undo or ic_redo when
 * enabled, and the _1 drawable when disabled.
 */
package welrovia.libs.activitys;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

class UndoRedoStateListener implements UndoRedoCallback {
    final EraserActivity activity;

    UndoRedoStateListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onUndoStateChanged(boolean enabled, int count) {
        if (enabled) {
            this.activity.updateViewOnUi(this.activity.txtUndo, count, this.activity.undoButton, R.drawable.ic_undo, enabled);
        } else {
            this.activity.updateViewOnUi(this.activity.txtUndo, count, this.activity.undoButton, R.drawable.ic_undo_1, enabled);
        }
    }

    @Override
    public void onRedoStateChanged(boolean enabled, int count) {
        // After a new fill, FloodFillTask reports redo as disabled with a count of 0.
        if (enabled) {
            this.activity.updateViewOnUi(this.activity.txtRedo, count, this.activity.redoButton, R.drawable.ic_redo, enabled);
        } else {
            this.activity.updateViewOnUi(this.activity.txtRedo, count, this.activity.redoButton, R.drawable.ic_redo_1, enabled);
        }
    }
}
