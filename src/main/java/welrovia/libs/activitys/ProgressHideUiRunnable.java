package welrovia.libs.activitys;

class ProgressHideUiRunnable implements Runnable {
    final ProgressHideRunnable parent;

    ProgressHideUiRunnable(ProgressHideRunnable progressHideRunnable) {
        this.parent = progressHideRunnable;
    }

    @Override
    public void run() {
        // Posted by ProgressHideRunnable before its 500 ms wait.
        this.parent.activity.editorView.hideProgress();
    }
}
