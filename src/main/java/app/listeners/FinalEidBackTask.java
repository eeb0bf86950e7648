/*
 * Wraps one FinalEidActivity's default back handling as a ReturnTask, so it can be handed to a
 * gate such as the interstitial one and run later.
 */
package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.FinalEidActivity;

import tasks.ReturnTask;

/**
 * Hands a back press to performDefaultBack. Always returns null.
 */
public final class FinalEidBackTask implements ReturnTask {
    public final FinalEidActivity activity;

    public FinalEidBackTask(FinalEidActivity finalEidActivity) {
        this.activity = finalEidActivity;
    }

    @Override
    public final Object call() {
        FinalEidActivity.performDefaultBack(this.activity);
        return null;
    }
}
