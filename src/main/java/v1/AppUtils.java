/*
 * Two stateless static helpers: one reads the connectivity service, the other builds a store URI
 * string from a package name.
 */
package v1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network and store-link helpers of the splash and exit screens.
 */
public class AppUtils {

    /**
     * Returns true when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * The store link of an app, as the exit screen's rate button opens it.
     */
    public static String getMarketLink(String packageName) {
        // Plain concatenation: for com.example.cards the result ends in
        // details?id=com.example.cards.
        return "market://details?id=" + packageName;
    }
}
