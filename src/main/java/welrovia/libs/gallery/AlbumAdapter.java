/*
 * Binds the album list to the album ListView, reading each Album's name, cover path and selection
 * state straight from its fields. AlbumManager builds it, and covers go through the manager's
 * shared image loader and display options.
 */
package welrovia.libs.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import java.util.ArrayList;

/**
 * Rows of the album list. The selected album gets a border, and the cover loads only while
 * manager.loadCovers is true.
 */
public class AlbumAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList albums;
    final AlbumManager manager;

    public Object getItem(int position) {
        return getAlbum(position);
    }

    public AlbumAdapter(AlbumManager manager, Context context, ArrayList list) {
        this.manager = manager;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.albums = new ArrayList();
        // Keeps the caller's list object itself. The manager's in-place sort and its selection
        // flags therefore show here after notifyDataSetChanged.
        this.albums = list;
    }

    public int getCount() {
        return this.albums.size();
    }

    public Album getAlbum(int position) {
        return (Album) this.albums.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_album, null);
        }
        LinearLayout linearParent = (LinearLayout) convertView.findViewById(R.id.linearItemAlbum);
        ImageView ivCover = (ImageView) convertView.findViewById(R.id.ivItemAlbum);
        TextView txtAlbumName = (TextView) convertView.findViewById(R.id.txtItemAlbum);
        // Both branches set the background because a recycled convertView may still carry the
        // previous row's border.
        if (((Album) this.albums.get(position)).isSelected()) {
            linearParent.setBackgroundResource(R.drawable.image_border);
        } else {
            linearParent.setBackgroundColor(Color.TRANSPARENT);
        }
        // While loadCovers is false no load is started, so the ImageView keeps whatever image a
        // recycled row last showed.
        if (this.manager.loadCovers) {
            StringBuilder sb = new StringBuilder();
            // The file scheme prefix lets the image loader read the cover path from local storage.
            sb.append("file://");
            sb.append(((Album) this.albums.get(position)).coverPath);
            manager.imageLoader.displayImage(sb.toString(), ivCover, manager.displayOptions, new AlbumImageLoadListener(this));
        }
        txtAlbumName.setText(((Album) this.albums.get(position)).name);
        return convertView;
    }
}
