/*
 * Reloads the main activity's wallpaper list from WallpaperStore when one specific preference key
 * changes. The reload happens only while the list is still null or empty, and afterwards the
 * activity's list holder, if one exists, is refreshed.
 */
package app.gallery;

import android.content.SharedPreferences;

import com.talvilin.wallpaper.main.ActivityMain;

import data.WallpaperStore;

public final class PreferenceWatcher implements android.content.SharedPreferences.OnSharedPreferenceChangeListener
{
    public final ActivityMain activity;

    public PreferenceWatcher(ActivityMain activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        if ("n_j51".equals(key))
        {
            // A list that already has entries is kept, so later changes to the key trigger no
            // reload.
            if (activity.wallpapers == null || activity.wallpapers.size() == 0)
            {
                activity.wallpapers = WallpaperStore.load(activity);

                if (activity.listHolder != null)
                {
                    activity.listHolder.refresh();
                }
            }
        }
    }
}
