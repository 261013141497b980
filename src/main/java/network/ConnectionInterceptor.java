package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once when the device has no network, instead of waiting out the timeouts.
 */
public final class ConnectionInterceptor implements Interceptor {

    public final Context context;

    public ConnectionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // getActiveNetworkInfo returns null when no network is active.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // An IOException, so OkHttp reports it as a failed call like any other network error.
            throw new IOException("No internet connection");
        }
        return chain.proceed(chain.request());
    }
}
