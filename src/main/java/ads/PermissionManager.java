package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlenia.namedpmaker.mlaps.R;

import tasks.ReturnTask;

/**
 * The interstitial ad gate in front of a screen change. The splash configures it through the
 * static fields and starts a load; request runs the task, after the interstitial when one has
 * loaded. A failed load runs callback; closing the ad runs the waiting task and loads the next.
 */
public final class PermissionManager {
    public static final PermissionManager instance = new PermissionManager();

    public static Activity activity;
    public static boolean enabled;
    public static ReturnTask callback;
    public static long requestTime;
    public static boolean loading;
    public static boolean showing;
    public static InterstitialAd interstitialAd;
    public static ReturnTask waitingTask;

    /**
     * Ads are asked for only with a connected network.
     */
    public final boolean isAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return enabled && info != null && info.isConnected();
    }

    public final void load() {
        loading = true;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loading = false;
                if (callback != null) {
                    callback.call();
                }
            }

            @Override
            public void onAdClosed() {
                showing = false;
                ReturnTask task = waitingTask;
                waitingTask = null;
                if (task != null) {
                    task.call();
                }
                load();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public final void request(Activity activity, ReturnTask task) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            showing = true;
            waitingTask = task;
            interstitialAd.show();
        } else {
            task.call();
        }
    }
}
