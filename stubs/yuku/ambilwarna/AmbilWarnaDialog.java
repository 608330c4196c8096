// Small working replacement for the colour-picker library (not served by the registry), with only
// the members this app calls: the user sets hue, saturation, value (and alpha when asked) on seek
// bars, sees the colour in a swatch, and OK reports it.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    final AlertDialog dialog;
    /** Hue, saturation and value, then alpha. */
    final SeekBar[] bars = new SeekBar[4];
    final View swatch;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        int[] values = {Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100), Color.alpha(color)};
        int[] maxima = {360, 100, 100, 255};
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swatch.setBackgroundColor(currentColor());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(maxima[i]);
            bars[i].setProgress(i == 3 && !supportsAlpha ? 255 : values[i]);
            bars[i].setOnSeekBarChangeListener(update);
            if (i < 3 || supportsAlpha) {
                layout.addView(bars[i]);
            }
        }
        swatch.setBackgroundColor(currentColor());
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, currentColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    /** The colour the bars show now. */
    private int currentColor() {
        float[] hsv = {bars[0].getProgress(), bars[1].getProgress() / 100f, bars[2].getProgress() / 100f};
        return Color.HSVToColor(bars[3].getProgress(), hsv);
    }

    public void show() {
        dialog.show();
    }
}
