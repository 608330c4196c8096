/*
 * Seek bar listener that sets the text field's background transparency from the bar's position.
 */
package welrovia.libs.editor;

import android.graphics.Color;
import android.widget.SeekBar;

class TextTransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
	final Activities_EditorLandscape activity; 
	TextTransparencySeekListener(final Activities_EditorLandscape act) {
		activity = act;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress becomes the alpha and the RGB comes from textBackgroundColor, whose own alpha
		// is dropped; for example progress 128 on red gives half-transparent red.
		activity.textEditText.setBackgroundColor(
				Color.argb(progress, 
						Color.red(activity.textBackgroundColor),
						Color.green(activity.textBackgroundColor),
						Color.blue(activity.textBackgroundColor)));
	}
}
