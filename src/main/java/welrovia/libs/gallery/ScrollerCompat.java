/*
 * Wraps one of two platform scrollers behind a single set of fling and position calls. The
 * constructor picks Scroller below API level 9 and OverScroller otherwise, and each method
 * forwards to the chosen one.
 */
package welrovia.libs.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(9)
class ScrollerCompat {
    final Views_TouchImageViews owner;
    Scroller legacyScroller;
    OverScroller scroller;

    /**
     * Fixed at construction; only the scroller it selects is created, and the other field stays
     * null.
     */
    boolean useLegacy;

    public ScrollerCompat(Views_TouchImageViews owner, Context context) {
        this.owner = owner;
        if (Build.VERSION.SDK_INT < 9) {
            this.useLegacy = true;
            this.legacyScroller = new Scroller(context);
            return;
        }
        this.useLegacy = false;
        this.scroller = new OverScroller(context);
    }

    /**
     * Bounds are passed through unchanged; the fling then advances only as computeScrollOffset is
     * polled.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (this.useLegacy) {
            this.legacyScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    public void forceFinished(boolean finished) {
        if (this.useLegacy) {
            this.legacyScroller.forceFinished(finished);
        } else {
            this.scroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        return this.useLegacy ? this.legacyScroller.isFinished() : this.scroller.isFinished();
    }

    /**
     * Returns false once the animation has ended; call it before reading getCurrX or getCurrY to
     * get updated values.
     */
    public boolean computeScrollOffset() {
        if (this.useLegacy) {
            return this.legacyScroller.computeScrollOffset();
        }
        return this.scroller.computeScrollOffset();
    }

    public int getCurrX() {
        return this.useLegacy ? this.legacyScroller.getCurrX() : this.scroller.getCurrX();
    }

    public int getCurrY() {
        return this.useLegacy ? this.legacyScroller.getCurrY() : this.scroller.getCurrY();
    }
}
