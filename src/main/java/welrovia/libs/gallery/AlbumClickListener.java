/*
 * Handles a tap on an album row. Once albums are loaded, it pauses cover loading, marks the tapped
 * album selected and fills the image grid with that album's pictures.
 */
package welrovia.libs.gallery;

import android.view.View;
import android.widget.AdapterView;

class AlbumClickListener implements AdapterView.OnItemClickListener {
    final AlbumManager manager;

    AlbumClickListener(AlbumManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (manager.ready) {
            manager.loadCovers = false;
            manager.selectAlbum(position);
            manager.loadAlbumImages(((Album) manager.albums.get(position)).bucketId);
        }
    }
}
