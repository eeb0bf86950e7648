package listeners;

import com.zenlenia.namedpmaker.mlaps.activity.EidCreationsActivity;

/**
 * Hands the saved pictures' adapter to the list once onCreate is done.
 */
public final class CreationsPostTask implements Runnable {
    public final EidCreationsActivity activity;

    public CreationsPostTask(EidCreationsActivity eidCreationsActivity) {
        this.activity = eidCreationsActivity;
    }

    @Override
    public final void run() {
        this.activity.imageRecycler.setAdapter(this.activity.imagesAdapter);
    }
}
