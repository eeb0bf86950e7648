package loader;

import android.content.Context;

import network.Callbacks;

/**
 * The answer to the splash's prefetch of the frames: the fetch is only made ahead, so nothing is
 * kept, and the context that the splash may hand (it hands none) is not needed.
 */
public final class EidResponseListener implements Callbacks.ResponseCallback {

    public EidResponseListener(Context context) {
    }

    @Override
    public final void onResponse(Object response) {
    }
}
