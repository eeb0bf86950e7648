package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.EidEditActivity;

import tasks.ReturnTask;

/**
 * Routes a back press to the activity's navigateBack. Always returns null.
 */
public final class EidEditRunnable implements ReturnTask {
    public final EidEditActivity activity;

    public EidEditRunnable(EidEditActivity eidEditActivity) {
        this.activity = eidEditActivity;
    }

    @Override
    public final Object call() {
        EidEditActivity.navigateBack(this.activity);
        return null;
    }
}
