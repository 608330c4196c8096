package welrovia.libs.save;

/**
 * One saved picture: a label (its date) and its file path.
 */
public class SavedItem {
    private final String label;
    private final String path;

    public SavedItem(String label, String path) {
        this.label = label;
        this.path = path;
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }
}
