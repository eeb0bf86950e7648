/*
 * Task that hides the type-selection screen's ad container with View.GONE (8), so it takes no
 * layout space, and returns null.
 */
package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.SelectDPTypeActivity;

import tasks.ReturnTask;

public final class SelectDpHideTask implements ReturnTask {
    public final SelectDPTypeActivity activity;

    public SelectDpHideTask(SelectDPTypeActivity selectDPTypeActivity) {
        this.activity = selectDPTypeActivity;
    }

    @Override
    public final Object call() {
        this.activity.adContainer.setVisibility(8);
        return null;
    }
}
