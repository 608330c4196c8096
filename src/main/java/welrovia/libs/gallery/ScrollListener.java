/*
 * Re-enables album cover loading on any scroll state change, undoing the pause set when an album
 * is tapped; scroll positions are ignored.
 */
package welrovia.libs.gallery;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final AlbumManager manager;

    ScrollListener(AlbumManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        manager.loadCovers = true;
    }
}
