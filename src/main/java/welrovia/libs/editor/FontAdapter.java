/*
 * Builds the font grid from an array of asset font paths and sends taps to a
 * StickerPickerCallback. Each cell is a text view tagged with its font path and drawn in that
 * font. FontItemClickListener reads the tag back and passes it to onFontSelected.
 */
package welrovia.libs.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

public class FontAdapter extends BaseAdapter {

	Context context;
	StickerPickerCallback callback;
	private DisplayImageOptions displayOptions;
	private String[] fontNames;
	private int layoutId;

	public FontAdapter(Context context, int layoutId, String[] fontNames,
			StickerPickerCallback callback) {
		this.context = context;
		this.callback = callback;
		this.layoutId = layoutId;
		this.fontNames = fontNames;

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
				.showImageOnFail(android.R.drawable.ic_menu_gallery).build();
	}

	@Override
	public int getCount() {
		return fontNames.length;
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
		View fontItem = LayoutInflater.from(context).inflate(
				R.layout.item_text, parent, false);
		TextView fontText = (TextView) fontItem
				.findViewById(R.id.textViewFontItem);
		// The tag carries the path itself, so a tap reports the string from fontNames rather than
		// the cell's position.
		fontText.setTag(fontNames[position]);
		// The typeface is loaded from the assets on every getView call, and a path missing from
		// the assets makes createFromAsset throw.
		fontText.setTypeface(Typeface.createFromAsset(context.getAssets(),
				fontNames[position]));
		fontText.setOnClickListener(new FontItemClickListener(this, fontText));
		return fontItem;
	}

}
