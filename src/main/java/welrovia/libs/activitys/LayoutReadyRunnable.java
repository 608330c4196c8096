/*
 * Runnable that sets up the erase screen's editor by calling setupEditor with null when it runs.
 */
package welrovia.libs.activitys;

class LayoutReadyRunnable implements Runnable {
    final Activities_Erase activity;

    LayoutReadyRunnable(Activities_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupEditor(null);
    }
}
