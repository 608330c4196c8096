/*
 * Fills a grid of text background colour cells from an int array and routes each tap back to a
 * StickerPickerCallback. For each position, getView builds a cell, stores that position's colour
 * as the image view's id, and attaches a ColorItemClickListener that reads the id back. The first
 * two cells show drawables instead of a swatch, yet a tap on either still reports its own array
 * entry.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * Colour grid. Each cell's view id holds its colour, which is passed to onTextBackgroundSelected
 * when the cell is tapped.
 */
public class ColorAdapter extends BaseAdapter {

	Context context;
	StickerPickerCallback callback;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private int[] colors;
	private int layoutId;

	public ColorAdapter(Context context, int layoutId, int[] colors,
			StickerPickerCallback callback) {
		this.context = context;
		this.callback = callback;
		this.layoutId = layoutId;
		this.colors = colors;
		imageLoader = ImageLoader.getInstance();

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
				.showImageOnFail(android.R.drawable.ic_menu_gallery).build();
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh item view on every call and ignores convertView, so no recycled cell
		// carries over an old id or listener.
		View stickerItem = LayoutInflater.from(context).inflate(
				R.layout.item_sticker, parent, false);
		ImageView imgColor = (ImageView) stickerItem
				.findViewById(R.id.imgStickerItem);
		imgColor.setId(colors[position]);

		// Position 0 shows the no-colour icon and position 1 the colour icon; from position 2 on,
		// the cell's background is the colour itself.
		if (position == 0)
			imgColor.setImageResource(R.drawable.text_nocolor);
		else if (position == 1)
			imgColor.setImageResource(R.drawable.text_color);
		else
			imgColor.setBackgroundColor(colors[position]);

		imgColor.setOnClickListener(new ColorItemClickListener(this, imgColor));
		return stickerItem;
	}

}
