/*
 * Task that hides the main screen's ad container with View.GONE (8), so it takes no layout space,
 * and returns null.
 */
package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.MainEidActivity;

import tasks.ReturnTask;

public final class MainEidHideTask implements ReturnTask {
    public final MainEidActivity activity;

    public MainEidHideTask(MainEidActivity mainEidActivity) {
        this.activity = mainEidActivity;
    }

    @Override
    public final Object call() {
        this.activity.adContainer.setVisibility(8);
        return null;
    }
}
