package welrovia.libs.activitys;

class ProgressDismissUiRunnable implements Runnable {
    final ProgressDismissRunnable parent;

    ProgressDismissUiRunnable(ProgressDismissRunnable progressDismissRunnable) {
        this.parent = progressDismissRunnable;
    }

    @Override
    public void run() {
        // Posted by ProgressDismissRunnable before its 500 ms wait.
        this.parent.activity.editorView.dismissProgress();
    }
}
