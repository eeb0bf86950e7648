package loader;

import android.content.Context;

import network.Callbacks;

/**
 * The answer to the splash's prefetch of the frames: the fetch is only made ahead, so nothing is
 * kept. The splash hands no context.
 */
public final class EidResponseListener implements Callbacks.ResponseCallback {
    public final Context context;

    public EidResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
    }
}
