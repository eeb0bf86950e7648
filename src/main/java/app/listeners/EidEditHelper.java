package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.EidEditActivity;

import editing.EditTasks;

/**
 * Adds only a reference to the edit activity on top of the base task.
 */
public final class EidEditHelper extends EditTasks.EidEditBaseTask {
    public final EidEditActivity activity;

    public EidEditHelper(EidEditActivity eidEditActivity) {
        super();
        this.activity = eidEditActivity;
    }
}
