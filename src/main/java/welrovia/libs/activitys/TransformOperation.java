package welrovia.libs.activitys;

/**
 * One step of a gesture, measured from its start: scale factor, rotation in degrees and shift,
 * about the pivot where the gesture began. A locked axis does not move.
 */
class TransformOperation {
    float scale = 1, rotation, translateX, translateY, pivotX, pivotY;
    boolean lockX, lockY;
    final float minScale, maxScale;

    TransformOperation(ZoomTouchListener owner) {
        minScale = owner.minScale;
        maxScale = owner.maxScale;
    }
}
