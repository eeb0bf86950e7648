/*
 * Task that hides the final screen's native ad container with View.GONE (8), so it takes no layout
 * space, and returns null.
 */
package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.FinalEidActivity;

import tasks.ReturnTask;

public final class FinalEidHideTask implements ReturnTask {
    public final FinalEidActivity activity;

    public FinalEidHideTask(FinalEidActivity finalEidActivity) {
        this.activity = finalEidActivity;
    }

    @Override
    public final Object call() {
        this.activity.nativeAdContainer.setVisibility(8);
        return null;
    }
}
