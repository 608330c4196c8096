package welrovia.libs.editor;

import android.view.View;
import android.widget.ImageView;

/**
 * Reports the cell's colour, read back from its view id, through onTextBackgroundSelected.
 */
class ColorItemClickListener implements View.OnClickListener {
	final ColorAdapter adapter;
	private final ImageView imageView;

	ColorItemClickListener(ColorAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onTextBackgroundSelected(imageView.getId());
	}
}
