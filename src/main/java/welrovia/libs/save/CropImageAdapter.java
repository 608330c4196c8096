/*
 * Adapter for a grid of saved pictures: each cell decodes its item's file at reduced size and
 * shows it beside the item's label. Every decoded thumbnail is also kept, so release() can recycle
 * them together.
 */
package welrovia.libs.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cut.paste.photo.effect.echo.crazy.mirror.magic.mirror.crazy.photo.editor.photoeffects.photo.blender.photo.mixer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of saved pictures: a thumbnail and the date of each. release() frees the thumbnails.
 */
public class CropImageAdapter extends ArrayAdapter<SavedItem> {
    private final int layout;
    private final List<Bitmap> thumbnails = new ArrayList<>();

    public CropImageAdapter(Context context, int layout, List items) {
        // The items are copied into a new list, so clear and addAll in setItems change the
        // adapter's copy, not the caller's list.
        super(context, layout, new ArrayList<SavedItem>(items));
        this.layout = layout;
    }

    public void setItems(List items) {
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        SavedItem item = getItem(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, so a 1200 x 800 file gives a 300 x 200 thumbnail.
        options.inSampleSize = 4;
        Bitmap thumbnail = BitmapFactory.decodeFile(item.getPath(), options);
        // decodeFile returns null for a missing or unreadable file; the cell then shows no image
        // and nothing is stored.
        if (thumbnail != null) {
            thumbnails.add(thumbnail);
        }
        ((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(thumbnail);
        ((TextView) convertView.findViewById(R.id.text)).setText(item.getLabel());
        return convertView;
    }

    public void release() {
        for (Bitmap thumbnail : thumbnails) {
            thumbnail.recycle();
        }
        thumbnails.clear();
    }
}
