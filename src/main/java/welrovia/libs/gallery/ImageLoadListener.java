/*
 * Callback for grid image loads; it holds the adapter that started the load, and on completion
 * only runs the base listener's own handling.
 */
package welrovia.libs.gallery;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ImageAdapter imageAdapter;

    ImageLoadListener(ImageAdapter imageAdapter) {
        super();
        this.imageAdapter = imageAdapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
