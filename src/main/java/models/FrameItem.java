package models;

/**
 * One frame of the list: the link of its image.
 */
public final class FrameItem {
    public final String path;

    public FrameItem(String path) {
        this.path = path;
    }
}
