package app.listeners;

import network.Callbacks;
import tasks.ReturnTask;

/**
 * Holds no state, so one shared instance serves. call does nothing and returns null.
 * run, the splash prefetch's failure callback, does nothing either.
 */
public final class SplashNoopTask implements ReturnTask, Callbacks.SimpleCallback {
    public static final SplashNoopTask instance = new SplashNoopTask();

    @Override
    public final Object call() {
        return null;
    }

    @Override
    public final void run() {
    }
}
