package welrovia.libs.activitys;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

/**
 * The editors' swatch colours and sticker sets.
 */
public class StickerData {
    /**
     * Text and text-background swatches. The first two are special values the editors test:
     * #123123 (custom colour for the text, no colour for its background) and #f2f1f0 (custom
     * colour for the background).
     */
    public static final int[] colors = {0xFF123123, 0xFFF2F1F0, 0xFF000000, 0xFFFFFFFF, 0xFFE53935,
            0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60,
            0xFF6D4C41, 0xFF757575};

    public static final int[] firstStickerSet = {R.drawable.sticker_comic_1, R.drawable.sticker_comic_2, R.drawable.sticker_comic_3};
    public static final int[] secondStickerSet = {R.drawable.sticker_love_1, R.drawable.sticker_love_2, R.drawable.sticker_love_3};
    public static final int[] thirdStickerSet = {R.drawable.sticker_funny_1, R.drawable.sticker_funny_2, R.drawable.sticker_funny_3};
    public static final int[] fourthStickerSet = {R.drawable.sticker_flower_1, R.drawable.sticker_flower_2, R.drawable.sticker_flower_3};
    /** The set a sticker grid opens with. */
    public static final int[] stickers = firstStickerSet;
    public static final int[] stickerIds = fourthStickerSet;
    public static final int[] stickerSetOne = secondStickerSet;
    public static final int[] stickerSetTwo = thirdStickerSet;
}
