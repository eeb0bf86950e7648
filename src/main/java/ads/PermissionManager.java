package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tasks.ReturnTask;

/**
 * The interstitial ad gate in front of a screen change. The splash configures it through the
 * static fields and starts a load; request runs the task, after the interstitial when one has
 * loaded. The ad service here is the never-filling stand-in (README): no interstitial loads, so a
 * load ends in the failure callback and request runs the task at once.
 */
public final class PermissionManager {
    public static final PermissionManager instance = new PermissionManager();

    public static Activity activity;
    public static boolean enabled;
    public static ReturnTask callback;
    public static long requestTime;
    public static boolean loading;
    public static boolean showing;

    /**
     * Ads are asked for only with a connected network.
     */
    public final boolean isAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return enabled && info != null && info.isConnected();
    }

    public final void load() {
        // No interstitial fills here: the load fails at once and the failure callback runs.
        if (callback != null) {
            callback.call();
        }
    }

    public final void request(Activity activity, ReturnTask task) {
        task.call();
    }
}
