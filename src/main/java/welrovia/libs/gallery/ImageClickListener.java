/*
 * Reports the tapped grid cell's file path to the manager's ImageSelectListener. It reads the same
 * list the grid adapter counts, so positions line up.
 */
package welrovia.libs.gallery;

import android.view.View;
import android.widget.AdapterView;

class ImageClickListener implements AdapterView.OnItemClickListener {
    final AlbumManager manager;

    ImageClickListener(AlbumManager manager) {
        this.manager = manager;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.manager.listener.onImageSelected((String) this.manager.imagePaths.get(position));
    }
}
