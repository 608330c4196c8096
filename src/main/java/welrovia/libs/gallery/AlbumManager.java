/*
 * Drives the album picker in a given layout. It reads all external images from MediaStore, groups
 * them into albums by bucket name, lists the albums and fills a grid with the selected album's
 * image paths. The constructor runs in order: load albums, build the adapter over that list, wire
 * listeners, sort, then pick a default album. Adapters and listeners read and write its package
 * fields directly, and a grid tap reports the image path to the ImageSelectListener.
 */
package welrovia.libs.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class AlbumManager {

    private AlbumAdapter albumAdapter;
    private ImageAdapter imageAdapter;

    private LinearLayout parent, container;
    private GridView imageGrid;
    private TextView emptyView;

    ArrayList albums;
    /**
     * Replaced by a new list on every album load. ImageAdapter and ImageClickListener read this
     * field on each call, so they follow the latest load.
     */
    ArrayList imagePaths;

    private ArrayList selectedItems = new ArrayList<>();
    protected ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    ListView albumList;
    /**
     * Cleared when an album is tapped and set again on any scroll state change; AlbumAdapter loads
     * covers only while it is true.
     */
    boolean loadCovers = true;
    /**
     * Set by loadAlbums; album taps are ignored until it is true.
     */
    boolean ready;
    ImageSelectListener listener;

    public AlbumManager(Context context, LinearLayout layout, ImageSelectListener imageSelectListener) {
        parent = layout;
        imageLoader = ImageLoader.getInstance();
        listener = imageSelectListener;

        loadAlbums();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.drawable.ic_menu_gallery).showImageOnFail(android.R.drawable.ic_menu_gallery).cacheInMemory(true).build();
        albumAdapter = new AlbumAdapter(this, parent.getContext(), albums);
        new ArrayList();

        albumList = (ListView) parent.findViewById(R.id.lvAlbum);
        imageGrid = (GridView) parent.findViewById(R.id.gvAlbum);
        emptyView = (TextView) parent.findViewById(R.id.txtAlbum);
        albumList.setAdapter(albumAdapter);
        albumList.setOnScrollListener(new ScrollListener(this));
        albumList.setOnItemClickListener(new AlbumClickListener(this));
        imageGrid.setOnItemClickListener(new ImageClickListener(this));
        // Sorting must come before selectDefaultAlbum, since the chosen index is a position in the
        // sorted list that the list view shows.
        if (albums.size() > 0) {
            Collections.sort(albums, new AlbumComparator(this));
        }
        selectDefaultAlbum();
    }

    void selectAlbum(int position) {
        if (albums == null || albums.size() <= 0) {
            return;
        }
        // Clears every flag first so only the chosen album carries the border.
        for (int i = 0; i < albums.size(); i++) {
            ((Album) albums.get(i)).setSelected(false);
        }
        ((Album) albums.get(position)).setSelected(true);
        if (albumAdapter != null && albumList != null) {
            albumAdapter.notifyDataSetChanged();
            albumList.post(new ScrollToAlbumTask(this, position));
        }
    }

    void loadAlbumImages(String bucketId) {
        // The bucket id is bound as a selection argument, and the newest images come first.
        Cursor imageCursor = parent.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"}, "bucket_id=?", new String[]{bucketId}, "datetaken DESC");
        imagePaths = new ArrayList();
        if (imageCursor != null) {
            for (int i = 0; i < imageCursor.getCount(); i++) {
                imageCursor.moveToPosition(i);
                int col = imageCursor.getColumnIndex("_data");
                addImagePath(imageCursor, col);
            }
            imageCursor.close();
        }
        // The grid is shown first and is hidden below only when no paths were found.
        emptyView.setVisibility(View.GONE);
        imageGrid.setVisibility(View.VISIBLE);
        imageAdapter = new ImageAdapter(this, parent.getContext(), imagePaths);
        imageGrid.setAdapter(imageAdapter);
        if (imagePaths == null || imagePaths.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.INVISIBLE);
        }
    }

    private void addImagePath(Cursor cursor, int column) {
        // File.length() is 0 for a missing file as well as an empty one, so both are left out of
        // the grid.
        if (new File(cursor.getString(column)).length() != 0.0d) {
            imagePaths.add(cursor.getString(column));
        }
    }

    private void loadAlbums() {
        ready = true;
        albums = new ArrayList();
        // Sorted newest first, so the first row seen for each bucket name supplies that album's
        // cover path.
        Cursor albumCursor = parent.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id"}, null, null, "datetaken DESC ");
        HashSet seenNames = new HashSet();
        if (albumCursor != null) {
            int i = 0;
            while (true) {
                Album album;
                if (i < albumCursor.getCount()) {
                    album = new Album(this);
                    albumCursor.moveToPosition(i);
                    int intCover = albumCursor.getColumnIndex("_data");
                    int intName = albumCursor.getColumnIndex("bucket_display_name");
                    int intId = albumCursor.getColumnIndex("bucket_id");
                    int intImageId = albumCursor.getColumnIndex("_id");
                    String strName = albumCursor.getString(intName);
                    album.setName(strName);
                    album.setCoverPath(albumCursor.getString(intCover));
                    album.bucketId = albumCursor.getString(intId);
                    // Albums are keyed by display name, not bucket id. Two buckets both named
                    // Screenshots yield one album, whose bucket id comes from the newer image.
                    if (seenNames.add(strName)) {
                        albums.add(album);
                    }
                    i++;
                } else {
                    albumCursor.close();
                    return;
                }
            }
        }
    }

    private void selectDefaultAlbum() {
        int selectPos = -1;
        if (albums != null) {
            selectPos = -1;
            int imgCount = 0;
            // Picks the first album named camera in any letter case. Failing that, it picks the
            // album with strictly the most images, so counts 3, 5, 5 choose index 1.
            for (int i = 0; i < albums.size(); i++) {
                if (((Album) albums.get(i)).getName().equalsIgnoreCase("camera")) {
                    selectPos = i;
                    break;
                }
                // countImages gives -1 when the query fails, which never beats the starting count
                // of 0. If no album has an image, nothing is selected.
                if (countImages(((Album) albums.get(i)).bucketId) > imgCount) {
                    selectPos = i;
                    imgCount = countImages(((Album) albums.get(i)).bucketId);
                }
            }
        }
        if (selectPos != -1 && albumList != null) {
            selectAlbum(selectPos);
            loadAlbumImages(((Album) albums.get(selectPos)).bucketId);
            albumList.post(new ScrollToSelectedAlbumTask(this, selectPos));
        }
    }

    private int countImages(String bucketId) {
        Cursor imageCursor = parent.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"}, "bucket_id=?", new String[]{bucketId}, "datetaken DESC");
        if (imageCursor == null) {
            return -1;
        }
        int count = imageCursor.getCount();
        imageCursor.close();
        return count;
    }

    /**
     * Empties the selected-items list and any views in container, each only if present.
     */
    public void clear() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }
}
