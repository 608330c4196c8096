package welrovia.libs.activitys;

class EraserUndoUiRunnable implements Runnable {
    final EraserUndoRunnable parent;

    EraserUndoUiRunnable(EraserUndoRunnable undoRunnable) {
        this.parent = undoRunnable;
    }

    @Override
    public void run() {
        // Posted by EraserUndoRunnable before its 500 ms wait.
        this.parent.activity.editorView.undo();
    }
}
