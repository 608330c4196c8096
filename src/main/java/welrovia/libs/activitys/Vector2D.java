package welrovia.libs.activitys;

import android.graphics.PointF;

/** A vector between two fingers. */
class Vector2D extends PointF {

    /** Angle in degrees that turns a into b. */
    public static float angleBetween(Vector2D a, Vector2D b) {
        return (float) Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
    }
}
