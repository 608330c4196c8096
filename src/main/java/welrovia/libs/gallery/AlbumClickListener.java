package welrovia.libs.gallery;

import android.view.View;
import android.widget.AdapterView;

class AlbumClickListener implements AdapterView.OnItemClickListener {
    final AlbumManager manager;

    AlbumClickListener(AlbumManager multipleImageChooser) {
        manager = multipleImageChooser;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int position, long defaultType) {
        // Clicks before loadAlbums finishes are ignored. After a click, covers stay unloaded until
        // the next scroll state change.
        if (manager.ready) {
            manager.loadImages = false;
            manager.selectAlbum(position);
            manager.loadAlbumImages(((Album) manager.albums.get(position)).bucketId);
        }
    }
}
