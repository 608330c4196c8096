/*
 * Posted by selectDefaultAlbum. Like ScrollToAlbumTask, it smoothly scrolls the album list to one
 * stored position once the list's queue reaches it.
 */
package welrovia.libs.gallery;

class ScrollToSelectedAlbumTask implements Runnable {
    private final int position;
    final AlbumManager manager;

    ScrollToSelectedAlbumTask(AlbumManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        manager.albumList.smoothScrollToPosition(this.position);
    }
}
