/*
 * Reports a tapped sticker by passing its image view's id, which StickerAdapter set to the
 * drawable resource id, to onStickerSelected.
 */
package welrovia.libs.editor;

import android.view.View;
import android.widget.ImageView;

class StickerItemClickListener implements View.OnClickListener {
	final StickerAdapter adapter;
	private final ImageView imageView;

	StickerItemClickListener(StickerAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onStickerSelected(imageView.getId());
	}
}
