package welrovia.libs.magicmirror.ditto;

import android.content.Context;
import android.view.View;

/**
 * The zoom view the ditto screen creates; the pinch zoom itself is done by ScaleListener on the
 * image layer.
 */
class DittoZoomerView extends View {

    DittoZoomerView(Context context) {
        super(context);
    }
}
