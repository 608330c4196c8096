package welrovia.libs.gallery;

import android.graphics.Bitmap;
import android.view.View;

class AlbumImageLoadListener extends com.a.a.b.f.c {
    final AlbumAdapter adapter;

    AlbumImageLoadListener(AlbumAdapter albumAdapter) {
        super();
        adapter = albumAdapter;
    }

    /**
     * Only defers to the base callback; adapter is not read here.
     */
    @Override
    public void a(String imageUri, View view, Bitmap b) {
        super.a(imageUri, view, b);
    }
}
