package lists;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.WallpaperList;

/**
 * Grid scrolls: 1 the main grid, which shows 12 more names of its list when it reaches the end.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final WallpaperList list;

    public ScrollListener(int type, WallpaperList list) {
        this.type = type;
        this.list = list;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int shown = list.titles.size();
        // Acts only at the bottom (when it can no longer scroll down) and while some names are
        // still unshown.
        if (recyclerView.canScrollVertically(1) || shown >= list.urls.size()) {
            return;
        }
        // titles and urls share their indexes (the own entry is added to both), so the next
        // names start at the titles' size.
        int end = Math.min(shown + 12, list.urls.size());
        while (list.titles.size() < end) {
            list.titles.add(list.urls.get(list.titles.size()));
        }
        // One notification covers all the added rows.
        list.adapter.observers.notifyChanged();
    }
}
