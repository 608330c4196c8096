package welrovia.libs.editor;

/**
 * Receives picks from the sticker, colour, palette and font grids.
 */
public interface StickerPickerCallback {
	public void onBackgroundSelected(int color);

	public void onFontSelected(Object object);

	public void onColorSelected(int color);

	public void onStickerSelected(int resId);
}
