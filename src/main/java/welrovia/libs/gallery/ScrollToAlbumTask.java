/*
 * Runs from the list's message queue after the selectAlbum call that posted it returns, and
 * smoothly scrolls to the chosen row.
 */
package welrovia.libs.gallery;

class ScrollToAlbumTask implements Runnable {
    private final int position;
    final AlbumManager manager;

    ScrollToAlbumTask(AlbumManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        manager.albumList.smoothScrollToPosition(this.position);
    }
}
