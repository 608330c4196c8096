/*
 * Click handler for the flip screen's button: each click calls flipImage once on the screen it was
 * built with.
 */
package welrovia.libs.mixer.blender;

import android.view.View;

/**
 * Flips the picture left to right.
 */
class FlipClickListener implements View.OnClickListener {
    final Activities_Flip_Image activity;

    FlipClickListener(Activities_Flip_Image activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.flipImage();
    }
}
