package welrovia.libs.gallery;

import android.view.View;
import android.widget.AdapterView;

class ImageClickListener implements AdapterView.OnItemClickListener {
    final AlbumManager manager;

    ImageClickListener(AlbumManager multipleImageChooser) {
        manager = multipleImageChooser;
    }

    public void onItemClick(AdapterView arg0, View v, int position, long defaultType) {
        // position indexes the manager's current imagePaths, which loadAlbumImages replaces for
        // each album.
        this.manager.listener.onImageSelected((String) this.manager.imagePaths.get(position));
    }
}
