package util;

/**
 * The app's one definition in the container, made once when it starts.
 */
public final class AppService {
}
