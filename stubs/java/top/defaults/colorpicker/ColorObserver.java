package top.defaults.colorpicker;

/**
 * Stand-in for the colour picker library's observer (the library is not served here): hears each
 * colour that the picker takes.
 */
public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
