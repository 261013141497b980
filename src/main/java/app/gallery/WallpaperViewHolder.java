/*
 * Binds one grid cell to a wallpaper title and opens the gallery screen when the cell is tapped.
 * bind stores the position and turns the title into a .webp URL under WallpaperStore.baseUrl,
 * unless it is the app's own wallpaper name. It then starts an image request with a 500 ms fade
 * and a placeholder thumbnail. onClick passes the stored position and the owner's full URL list to
 * ActivityGallery.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.talvilin.wallpaper.bat.R;
import com.talvilin.wallpaper.gallery.ActivityGallery;

import data.WallpaperStore;

import helpers.WallpaperNames;

import images.ImageRequest;
import images.ImageRequests;

import lists.ItemHolder;

import options.ImageOptions;

import targets.ImageTarget;

import transitions.Fades;

public final class WallpaperViewHolder extends ItemHolder implements View.OnClickListener
{
    public final WallpaperList owner;
    public final View itemView;
    public final ImageView imageView;
    public int position;

    public WallpaperViewHolder(WallpaperList wallpaperList, View itemView)
    {
        super(itemView);
        owner = wallpaperList;
        this.itemView = itemView;
        itemView.setOnClickListener(this);
        imageView = itemView.findViewById(R.id.activity_main_rv_iv);
    }

    public final void bind(int position, ImageRequests requestManager, ImageOptions requestOptions)
    {
        // Kept for onClick, so a tap opens the item this holder was most recently bound to.
        this.position = position;

        // Names other than WallpaperNames.ownName are loaded from the base URL.
        String title = (String) owner.titles.get(position);
        if (!title.equals(WallpaperNames.ownName(owner.activity)))
        {
            StringBuilder urlBuilder = new StringBuilder();
            Context context = owner.activity;
            // baseUrl is static and computed only once, on first need, from a fixed string and the
            // first six characters of the package name.
            if (WallpaperStore.baseUrl == null)
            {
                WallpaperStore.baseUrl = WallpaperNames.decode("ZcCEwNBsQoeSYEIP8WRCG7V6lWPFWYdUI546lqe5zJs=", context.getPackageName().substring(0, 6));
            }
            // For a title such as sunset, the result is baseUrl followed by sunset.webp.
            title = urlBuilder.append(WallpaperStore.baseUrl).
                   append(title).
                   append(".webp").toString();
        }

        ImageRequest request = requestManager.load(title).
                    transition(Fades.withDuration(500)).
                    apply(requestOptions).
                    thumbnail(requestManager.load(new ColorDrawable(0xff000000))
                    .apply(requestOptions));
        request.into(new ImageTarget(imageView), request);
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(owner.activity, ActivityGallery.class);
        intent.putExtra("lw_p", position);
        // The gallery receives the whole urls list, not only the titles bound so far.
        intent.putStringArrayListExtra("lw_l", owner.urls);
        owner.activity.startActivity(intent);
    }
}
