/*
 * Each arriving ad gets a view built in code: a vertical column holding the headline and, when
 * large is set, the body. These text views are registered with UnifiedNativeAdView as the ad's
 * assets. The finished view replaces whatever the container held. A failed load only calls
 * onFailed and leaves the container untouched. The shared instance keeps no state, so each call to
 * load is independent.
 */
package ads;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenlenia.namedpmaker.mlaps.R;

import tasks.ReturnTask;

/**
 * Loads a native ad into the container: its headline, and its body too when large. When none
 * comes, onFailed runs, and the screens hide the container there.
 */
public final class NativeAdLoader {
    public static final NativeAdLoader instance = new NativeAdLoader();

    public final void load(Activity activity, boolean large, CardView container, ReturnTask onFailed) {
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(ad -> {
                    UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                    LinearLayout column = new LinearLayout(activity);
                    column.setOrientation(LinearLayout.VERTICAL);
                    TextView headline = new TextView(activity);
                    headline.setText(ad.getHeadline());
                    column.addView(headline);
                    // The text view is registered as the headline asset as well as being shown, so
                    // the SDK ties it to the ad.
                    adView.setHeadlineView(headline);
                    if (large) {
                        TextView body = new TextView(activity);
                        body.setText(ad.getBody());
                        column.addView(body);
                        adView.setBodyView(body);
                    }
                    adView.addView(column);
                    // The ad is set only after the asset views are registered and added, so they
                    // are in place when it binds.
                    adView.setNativeAd(ad);
                    // Clearing first keeps only the newest ad when the same container is loaded
                    // again.
                    container.removeAllViews();
                    container.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is dropped, and what to hide is left to the caller's
                        // task.
                        onFailed.call();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
