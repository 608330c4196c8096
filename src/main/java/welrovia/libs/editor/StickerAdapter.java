/*
 * Builds the sticker grid from drawable resource ids and sends taps to a StickerPickerCallback.
 * Each cell's image view takes its resource id as its view id and is loaded through the Universal
 * Image Loader singleton. Its StickerItemClickListener passes that id to onStickerSelected.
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

public class StickerAdapter extends BaseAdapter {

	Context context;
	StickerPickerCallback callback;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private int[] stickerIds;
	private int layoutId;

	public StickerAdapter(Context context, int layoutId, int[] stickerIds,
			StickerPickerCallback callback) {
		this.context = context;
		this.callback = callback;
		this.layoutId = layoutId;
		this.stickerIds = stickerIds;
		imageLoader = ImageLoader.getInstance();

		// While a cell is loading it shows image_loader_1, and an empty or failed load shows the
		// platform gallery icon.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_loader_1)
				.showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
				.showImageOnFail(android.R.drawable.ic_menu_gallery).build();
	}

	@Override
	public int getCount() {
		return stickerIds.length;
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
		// Inflates a new cell on each call without reusing convertView.
		View stickerItem = LayoutInflater.from(context).inflate(
				R.layout.item_sticker, parent, false);
		ImageView imgSticker = (ImageView) stickerItem
				.findViewById(R.id.imgStickerItem);
		imgSticker.setId(stickerIds[position]);
		imageLoader.displayImage("drawable://" + stickerIds[position], imgSticker,
				displayOptions);
		imgSticker.setOnClickListener(new StickerItemClickListener(this,
				imgSticker));
		return stickerItem;
	}

}
