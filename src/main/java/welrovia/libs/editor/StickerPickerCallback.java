/*
 * Receives grid picks: text colour, font tag, text background colour and sticker resource id.
 */
package welrovia.libs.editor;

public interface StickerPickerCallback {
	public void onTextColorSelected(int color);

	public void onFontSelected(Object object);

	public void onTextBackgroundSelected(int color);

	public void onStickerSelected(int resId);
}
