package welrovia.libs.magicmirror;

import android.content.Context;
import android.view.View;

/**
 * A view the echo screen creates at start and never shows; the zoom itself is done by
 * ScaleListener on the echo layout.
 */
class EchoZoomerView extends View {

	EchoZoomerView(Context context) {
		super(context);
	}
}
