/*
 * Feeds the wallpaper grid: the item count comes from the owner's titles, and every cell is a
 * third of the screen wide. The constructor precomputes four image option sets, all cropped with
 * rounded corners, whose target sizes match the cell sizes. onBindViewHolder picks a cell height
 * and the matching options by position and hands both to the view holder, which issues the image
 * request.
 */
package app.gallery;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilin.wallpaper.bat.R;

import common.AppUtils;

import images.ImageRequests;

import lists.ItemAdapter;
import lists.ItemHolder;

import options.ImageOptions;

import transforms.CornerTransform;
import transforms.CropTransform;

public final class WallpaperAdapter extends ItemAdapter
{
    public final WallpaperList owner;
    public final ImageRequests requestManager;

    public final ImageOptions defaultOptions;
    public final ImageOptions ratio09Options;
    public final ImageOptions ratio10Options;
    public final ImageOptions ratio08Options;

    public final int columnWidth;
    public final int rowHeight;

    public WallpaperAdapter(WallpaperList wallpaperList)
    {
        super();

        owner = wallpaperList;
        requestManager = AppUtils.requests(owner.activity.getApplicationContext());

        // The corner radius is 7 dp converted to pixels and truncated; at density 2.75 it is 19
        // px.
        int roundedDIP = (int) (owner.activity.getResources().getDisplayMetrics().density * 7.0f);

        // Sizes come from the system display metrics; at 1080x2340 pixels, columnWidth is 360 and
        // rowHeight is 668 (2340 / 3.5 = 668.57, truncated).
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        columnWidth = screenWidth / 3;
        rowHeight = (int) (screenHeight / 3.5f);

        // defaultOptions sets no explicit size, unlike the three ratio sets below.
        defaultOptions = new ImageOptions()
                .defaults()
                .transform(new CropTransform(), new CornerTransform(roundedDIP));

        // With rowHeight 668, the 0.9, 1.0 and 0.8 sets request images 601, 668 and 534 px tall.
        ratio09Options = new ImageOptions()
                .defaults()
                .transform(new CropTransform(), new CornerTransform(roundedDIP))
                .size((int) (columnWidth), (int) (rowHeight * 0.9f));

        ratio10Options = new ImageOptions()
                .defaults()
                .transform(new CropTransform(), new CornerTransform(roundedDIP))
                .size((int) (columnWidth), (int) (rowHeight * 1.0f));

        ratio08Options = new ImageOptions()
                .defaults()
                .transform(new CropTransform(), new CornerTransform(roundedDIP))
                .size((int) (columnWidth), (int) (rowHeight * 0.8f));
    }

    @Override
    public final int getItemCount()
    {
        return owner.titles.size();
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids follow positions, not titles, so inserting a title at index 0 shifts every id.
        return position;
    }

    @Override
    public final void onBindViewHolder(final ItemHolder holder, int position)
    {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        ImageOptions actualOptions;

        // Only positions 0 to 2 get special heights (0.9, 1.0 and 0.8 of rowHeight), each paired
        // with the option set of the same size; every later cell uses the full rowHeight with the
        // unsized defaultOptions.
        if (position == 0)
        {
            viewHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (rowHeight * 0.9f)));
            actualOptions = ratio09Options;
        }
        else if (position == 1)
        {
            viewHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (rowHeight * 1.0f)));
            actualOptions = ratio10Options;
        }
        else if (position == 2)
        {
            viewHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (rowHeight * 0.8f)));
            actualOptions = ratio08Options;
        }
        else
        {
            viewHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, rowHeight));
            actualOptions = defaultOptions;
        }

        viewHolder.bind(position, requestManager, actualOptions);
    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView parent)
    {
        // The view is inflated without attaching it to the parent, because the RecyclerView adds
        // it itself.
        return new WallpaperViewHolder(owner,
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_main_rv, parent, false));
    }
}
