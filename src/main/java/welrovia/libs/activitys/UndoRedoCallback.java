/*
 * Reports whether undo and redo are available and how many steps each has.
 */
package welrovia.libs.activitys;

public interface UndoRedoCallback {
    void onRedoStateChanged(boolean enabled, int count);

    void onUndoStateChanged(boolean enabled, int count);
}
