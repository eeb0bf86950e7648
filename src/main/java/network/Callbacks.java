package network;

/**
 * The callbacks of a frames request: the parsed answer, or a failure that carries nothing.
 */
public final class Callbacks {

    public interface SimpleCallback {
        void run();
    }

    public interface ResponseCallback {
        void onResponse(Object response);
    }
}
