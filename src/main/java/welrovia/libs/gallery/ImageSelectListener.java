package welrovia.libs.gallery;

/**
 * Callback through which AlbumManager hands the path of a tapped grid image to its owner.
 */
public interface ImageSelectListener {
    /**
     * Called when an image is picked from the album grid
     *
     * @param imagePath the path of the image that's been selected
     */
    public void onImageSelected(String imagePath);
}
