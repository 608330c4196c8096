package welrovia.libs.activitys;

import android.view.View;

/** Told by the zoom listener when a gesture on the view ends (lifted) or is cancelled. */
public interface GestureEndListener {
    void onCancel(View view);

    void onGestureEnd(View view);
}
