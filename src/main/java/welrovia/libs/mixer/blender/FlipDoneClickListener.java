/*
 * Ends the flip screen with RESULT_OK and leaves its current bitmap in the static resultBitmap.
 */
package welrovia.libs.mixer.blender;

import android.app.Activity;
import android.view.View;

/**
 * Hands the picture, as flipped, back to the blender (request 5).
 */
class FlipDoneClickListener implements View.OnClickListener {
    final Activities_Flip_Image activity;

    FlipDoneClickListener(Activities_Flip_Image activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setResult gets no intent, so this static field is how the bitmap leaves the screen.
        Activities_Flip_Image.resultBitmap = activity.bitmap;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
