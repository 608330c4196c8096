/*
 * Feeds the album's image grid. Each cell shows the path at its position in
 * AlbumManager.imagePaths, loaded through the manager's shared image loader and options. A new
 * adapter is made for each album load, so checkedStates starts empty each time.
 */
package welrovia.libs.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    /**
     * Writes into checkedStates, keyed by each button's Integer tag.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);
    Context context;
    SparseBooleanArray checkedStates;
    LayoutInflater inflater;
    ArrayList paths;
    final AlbumManager manager;

    public ImageAdapter(AlbumManager manager, Context context, ArrayList list) {
        this.manager = manager;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.checkedStates = new SparseBooleanArray();
        this.paths = new ArrayList();
        this.paths = list;
    }

    public int getCount() {
        // Counts manager.imagePaths, not the paths field, so it follows the list of the latest
        // album load.
        return this.manager.imagePaths.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_multiple_image, null);
        }

        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivItemAlbum);
        StringBuilder sb = new StringBuilder();
        sb.append("file://");
        sb.append((String) manager.imagePaths.get(position));
        // The loading placeholder set in displayOptions shows until the file decodes.
        manager.imageLoader.displayImage(sb.toString(), ivImage, manager.displayOptions, new ImageLoadListener(this));
        return convertView;
    }
}
