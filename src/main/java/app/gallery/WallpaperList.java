/*
 * Holds the wallpaper gallery's state and brings it up to date each time refresh is called.
 * refresh reloads the URL list from WallpaperStore when it is absent or stale, then copies the
 * leading entries into titles for display. When the current wallpaper switches to or from the
 * app's own name, refresh removes or inserts that name at the head of both lists. After each
 * reload, if there are more than three URLs, it wires the RecyclerView with a layout manager,
 * adapter and scroll listener and hides the progress bar.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import common.AppUtils;

import data.WallpaperStore;

import helpers.WallpaperNames;

import lists.ScrollListener;

public final class WallpaperList
{
    public ArrayList urls;
    public ArrayList titles;
    public long lastLoadTime;
    public boolean loaded;
    public int index;

    public String lastWallpaper;

    public boolean initialized;
    public WallpaperAdapter adapter;
    public Activity activity;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public final void refresh()
    {
        loaded = false;

        // Reload the list when missing or older than 15 minutes.
        if (urls == null || 900000 < System.currentTimeMillis() - lastLoadTime)
        {
            // A null result leaves urls null and returns before the time stamp is set, so the next
            // refresh tries the load again.
            urls = WallpaperStore.load(activity);

            if (urls == null)
            {
                return;
            }

            lastLoadTime = System.currentTimeMillis();

            index = 0;
            titles = new ArrayList<>();
            // At most the first 12 URLs are copied; lists.ScrollListener adds the rest.
            while (index < 12 && index < urls.size())
            {
                titles.add((String) urls.get(index));
                index++;
            }

            // Cleared so that the block below rebuilds the adapter and layout manager for the
            // freshly loaded lists.
            initialized = false;
        }

        String wallpaper = AppUtils.currentName(activity);

        // The first call only records the current name, so nothing is inserted or removed on that
        // call.
        if (lastWallpaper == null)
        {
            lastWallpaper = wallpaper;
        }

        // Both lists get the same edit, so their heads stay aligned. Each branch first checks the
        // head of titles, so the own name is never added twice or removed when absent.
        if (!lastWallpaper.equals(wallpaper))
        {
            if (wallpaper.equals(WallpaperNames.ownName(activity)) && ((String) titles.get(0)).equals(WallpaperNames.ownName(activity)))
            {
                urls.remove(0);
                titles.remove(0);
                adapter.observers.notifyChanged();
            }
            else if (!wallpaper.equals(WallpaperNames.ownName(activity)) && !((String) titles.get(0)).equals(WallpaperNames.ownName(activity)))
            {
                urls.add(0, WallpaperNames.ownName(activity));
                titles.add(0, WallpaperNames.ownName(activity));
                adapter.observers.notifyChanged();
            }

            lastWallpaper = wallpaper;
        }

        if (!initialized)
        {
            initialized = true;

            // With three or fewer URLs, initialized still becomes true, so setup is skipped until
            // a later reload clears the flag again.
            if (urls != null && 3 < urls.size())
            {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager());
                adapter = new WallpaperAdapter(this);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                recyclerView.addOnScrollListener(new ScrollListener(1, this));
            }
        }
    }
}
