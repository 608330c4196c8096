package welrovia.libs.editor;

import android.view.View;
import android.widget.ImageView;

/**
 * Reports the cell's colour, read from its view id, through onTextColorSelected.
 */
class ColorPaletteClickListener implements View.OnClickListener {
	final ColorPaletteAdapter adapter;
	private final ImageView imageView;

	ColorPaletteClickListener(ColorPaletteAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onTextColorSelected(imageView.getId());
	}
}
