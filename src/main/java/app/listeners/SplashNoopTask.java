package app.listeners;

import tasks.ReturnTask;

/**
 * Holds no state, so one shared instance serves. call does nothing and returns null.
 */
public final class SplashNoopTask implements ReturnTask {
    public static final SplashNoopTask instance = new SplashNoopTask();

    @Override
    public final Object call() {
        return null;
    }
}
