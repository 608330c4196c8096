package welrovia.libs.activitys;

class EraserRedoUiRunnable implements Runnable {
    final EraserRedoRunnable parent;

    EraserRedoUiRunnable(EraserRedoRunnable redoRunnable) {
        this.parent = redoRunnable;
    }

    @Override
    public void run() {
        // Posted by EraserRedoRunnable before its 500 ms wait.
        this.parent.activity.editorView.redo();
    }
}
