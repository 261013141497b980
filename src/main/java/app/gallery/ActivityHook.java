/*
 * A selection listener whose callback only reads ActivityMain.DEFAULT_FLAG into a local and has no
 * other effect.
 */
package app.gallery;

import com.talvilin.wallpaper.main.ActivityMain;

import listeners.SelectionListener;

public final class ActivityHook implements SelectionListener
{
    @Override
    public final void onSelected()
    {
        int i = ActivityMain.DEFAULT_FLAG;
    }
}
