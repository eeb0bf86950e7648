package callbacks;

/**
 * Hears a tap on a frame of the list, with the frame's image link.
 */
public interface FrameClickListener {
    void openEditWithLink(String frameLink);
}
