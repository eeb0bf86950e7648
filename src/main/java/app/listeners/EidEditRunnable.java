package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.EidEditActivity;

import tasks.ReturnTask;

/**
 * Routes a back press to the owner's activity. Always returns null.
 */
public final class EidEditRunnable implements ReturnTask {
    public final EidEditActivity.BackPressCallback owner;

    public EidEditRunnable(EidEditActivity.BackPressCallback callback) {
        this.owner = callback;
    }

    @Override
    public final Object call() {
        EidEditActivity.invokeBackPressed(this.owner.activity);
        return null;
    }
}
