/*
 * Moves a sequence of hint layouts forward by one step on the UI thread, chosen by the mode value.
 * Each mode from 1 to 4 hides the current hint and shows the next layout with scaleAnim, which
 * also pulses that step's button. It also enables one button and disables another, forming a
 * chain. Mode 2 turns lasso on and auto off, 3 turns erase on and lasso off, 1 turns restore on
 * and erase off, and 4 turns zoom on and restore off. Values outside 1 to 5 do nothing.
 */
package welrovia.libs.activitys;

import android.view.View;

class ModeSwitchRunnable implements Runnable {
    final EraserActivity activity;
    private final int mode;

    ModeSwitchRunnable(EraserActivity eraserActivity, int mode) {
        this.activity = eraserActivity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 2: description hint out, lasso hint in.
        if (this.mode == 2) {
            this.activity.descLayout.setVisibility(View.GONE);
            this.activity.descLayout.clearAnimation();
            this.activity.lassoLayout.setVisibility(View.VISIBLE);
            this.activity.lassoLayout.startAnimation(this.activity.scaleAnim);
            this.activity.lassoBtnLayout.startAnimation(this.activity.scaleAnim);
            this.activity.lassoButton.setEnabled(true);
            this.activity.autoButton.setEnabled(false);
        }
        // Mode 1: description hint out, hint in bwLayout with the restore button.
        if (this.mode == 1) {
            this.activity.descLayout.setVisibility(View.GONE);
            this.activity.descLayout.clearAnimation();
            this.activity.bwLayout.setVisibility(View.VISIBLE);
            this.activity.bwLayout.startAnimation(this.activity.scaleAnim);
            this.activity.restoreBtnLayout.startAnimation(this.activity.scaleAnim);
            this.activity.restoreButton.setEnabled(true);
            this.activity.eraseButton.setEnabled(false);
        }
        // Mode 4: description hint out, zoom hint in.
        if (this.mode == 4) {
            this.activity.descLayout.setVisibility(View.GONE);
            this.activity.descLayout.clearAnimation();
            this.activity.zoomLayout.setVisibility(View.VISIBLE);
            this.activity.zoomLayout.startAnimation(this.activity.scaleAnim);
            this.activity.zoomBtnLayout.startAnimation(this.activity.scaleAnim);
            this.activity.zoomButton.setEnabled(true);
            this.activity.restoreButton.setEnabled(false);
        }
        // Mode 3 closes the instruction panel that mode 5 opens, stopping the animations of its
        // four children, and shows the color hint.
        if (this.mode == 3) {
            this.activity.instrLayout.setVisibility(View.GONE);
            this.activity.instr1Layout.clearAnimation();
            this.activity.instr2Layout.clearAnimation();
            this.activity.outsideCutLayout.clearAnimation();
            this.activity.insideCutLayout.clearAnimation();
            this.activity.colorLayout.setVisibility(View.VISIBLE);
            this.activity.colorLayout.startAnimation(this.activity.scaleAnim);
            this.activity.eraseBtnLayout.startAnimation(this.activity.scaleAnim);
            this.activity.eraseButton.setEnabled(true);
            this.activity.lassoButton.setEnabled(false);
        }
        // Mode 5 replaces the description hint with the instruction panel and animates its four
        // children. It hides the offset seek bar and zoom hint and changes no button's enabled
        // state.
        if (this.mode == 5) {
            this.activity.descLayout.setVisibility(View.GONE);
            this.activity.descLayout.clearAnimation();
            this.activity.instrLayout.setVisibility(View.VISIBLE);
            this.activity.instr1Layout.startAnimation(this.activity.scaleAnim);
            this.activity.instr2Layout.startAnimation(this.activity.scaleAnim);
            this.activity.outsideCutLayout.startAnimation(this.activity.scaleAnim);
            this.activity.insideCutLayout.startAnimation(this.activity.scaleAnim);
            this.activity.offsetSeekbarLayout.setVisibility(View.GONE);
            this.activity.zoomLayout.setVisibility(View.GONE);
            this.activity.zoomBtnLayout.clearAnimation();
        }
    }
}
