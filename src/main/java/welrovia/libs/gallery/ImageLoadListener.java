package welrovia.libs.gallery;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener extends com.a.a.b.f.c {
    final ImageAdapter imageAdapter;

    ImageLoadListener(ImageAdapter imageAdapter) {
        super();
        this.imageAdapter = imageAdapter;
    }

    /**
     * Passes straight through to the base callback; imageAdapter is not read here.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
    }
}
