/*
 * Callback for album cover loads; it keeps the adapter it serves, and its completion hook only
 * runs the base listener's own handling.
 */
package welrovia.libs.gallery;

import android.graphics.Bitmap;
import android.view.View;

class AlbumImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final AlbumAdapter adapter;

    AlbumImageLoadListener(AlbumAdapter albumAdapter) {
        super();
        adapter = albumAdapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
