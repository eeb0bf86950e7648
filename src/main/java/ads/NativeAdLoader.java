package ads;

import android.app.Activity;

import androidx.cardview.widget.CardView;

import tasks.ReturnTask;

/**
 * Loads a native ad (the large one when large) into the container; when none comes, onFailed
 * runs, and the screens hide the container there. The ad service here is the never-filling
 * stand-in (README), so onFailed always runs.
 */
public final class NativeAdLoader {
    public static final NativeAdLoader instance = new NativeAdLoader();

    public final void load(Activity activity, boolean large, CardView container, ReturnTask onFailed) {
        onFailed.call();
    }
}
