package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.EidEditActivity;

import tasks.ReturnTask;

/**
 * Routes a back press to the owner's activity. Always returns null.
 */
public final class EidEditRunnable implements ReturnTask {
    public final EidEditActivity owner;

    public EidEditRunnable(EidEditActivity callback) {
        this.owner = callback;
    }

    @Override
    public final Object call() {
        EidEditActivity.navigateBack(this.owner);
        return null;
    }
}
