/*
 * Holds one album row: the bucket id used to query its images, its display name, the path of its
 * cover image, and a selection flag that AlbumAdapter draws as a border.
 */
package welrovia.libs.gallery;

public class Album {
    public String bucketId;
    String coverPath;
    String name;
    private boolean selected;
    final AlbumManager manager;

    public Album(AlbumManager manager) {
        this.manager = manager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
