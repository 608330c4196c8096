/*
 * Orders albums by display name ignoring case, so "camera" and "Camera" compare equal;
 * AlbumManager sorts its list with it.
 */
package welrovia.libs.gallery;

import java.util.Comparator;

class AlbumComparator implements Comparator {
    final AlbumManager manager;

    public int compare(Object obj, Object obj2) {
        return compareAlbums((Album) obj, (Album) obj2);
    }

    AlbumComparator(AlbumManager manager) {
        this.manager = manager;
    }

    public int compareAlbums(Album a1, Album a2) {
        return a1.getName().compareToIgnoreCase(a2.getName());
    }
}
