/*
 * Fades the portrait text editor's background as the seek bar moves. It keeps the red, green and
 * blue of the activity's backgroundColor and uses the progress as the alpha.
 */
package welrovia.libs.editor;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Text Background Transparency Change Handler
 */
class PortraitOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final Activities_EditorPortrait activity;

    PortraitOpacitySeekListener(final Activities_EditorPortrait activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress becomes the alpha directly: 0 is fully clear and 255 fully opaque, so a
        // progress of 128 gives about half opacity over the same colour.
        activity.textEditor.setBackgroundColor(Color.argb(progress,
                Color.red(activity.backgroundColor),
                Color.green(activity.backgroundColor),
                Color.blue(activity.backgroundColor)));
    }
}
