package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talvilin.wallpaper.gallery.ActivityGallery;
import com.talvilin.wallpaper.main.ActivityMain;

/**
 * Connectivity changes: 13 the gallery's, 15 the main screen's no-internet view.
 */
public final class CallbackReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public CallbackReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        View view;
        switch (type) {
            case 13:
                view = ((ActivityGallery) target).noInternetLayout;
                break;
            default:
                view = ((ActivityMain) target).noInternetView;
                break;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        view.setVisibility(network != null && network.isConnected() ? View.GONE : View.VISIBLE);
    }
}
