package ads;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * A banner that does not come takes its label and its space away.
 */
public final class BannerAdListener extends AdListener {
    public final TextView adTextView;
    public final AdView adView;

    public BannerAdListener(TextView adTextView, AdView adView) {
        this.adTextView = adTextView;
        this.adView = adView;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        adTextView.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
    }
}
