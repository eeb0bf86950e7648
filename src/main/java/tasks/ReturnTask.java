package tasks;

/**
 * A task handed to the ad gate and the ad loaders, run once they are done.
 */
public interface ReturnTask {
    Object call();
}
