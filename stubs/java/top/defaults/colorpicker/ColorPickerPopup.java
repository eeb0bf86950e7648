/*
 * Keeps the library popup's settings and click handlers, but has no show method as the library
 * has: the caller builds the window and must set popupWindow before OK or Cancel is clicked, since
 * both dismiss it.
 */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the colour picker library's popup (the library is not served here): the settings
 * that the editor reads while it builds the popup window itself, and the clicks and observers that
 * it wires into it.
 */
public class ColorPickerPopup {
    public Context context;
    public PopupWindow popupWindow;
    public int initialColor;
    public boolean enableBrightness;
    public boolean enableAlpha;
    public String okTitle;
    public String cancelTitle;
    public boolean showIndicator;

    private ColorPickerPopup(Builder builder) {
        context = builder.context;
        initialColor = builder.initialColor;
        enableBrightness = builder.enableBrightness;
        enableAlpha = builder.enableAlpha;
        okTitle = builder.okTitle;
        cancelTitle = builder.cancelTitle;
        showIndicator = builder.showIndicator;
    }

    /**
     * The colour as #AARRGGBB.
     */
    public String colorHex(int color) {
        return String.format(Locale.ROOT, "#%02X%02X%02X%02X", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The library's builder also offers showValue, which this stub lacks, so the hex text is
     * always filled in by IndicatorObserver.
     */
    public static class Builder {
        private final Context context;
        private int initialColor = Color.MAGENTA;
        private boolean enableBrightness = true;
        private boolean enableAlpha;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";
        private boolean showIndicator = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableBrightness(boolean enable) {
            enableBrightness = enable;
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    /**
     * Hears the colour that OK hands on; the live colours while picking are not for it.
     */
    public abstract static class ColorPickerObserver implements ColorObserver {
        public abstract void onColorPicked(int color);

        @Override
        public final void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        }
    }

    /**
     * Cancel closes the popup.
     */
    public static final class CancelClickListener implements View.OnClickListener {
        private final ColorPickerPopup popup;

        public CancelClickListener(ColorPickerPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View view) {
            popup.popupWindow.dismiss();
        }
    }

    /**
     * OK closes the popup and hands the picker's colour to the observer.
     */
    public static final class OkClickListener implements View.OnClickListener {
        private final ColorPickerPopup popup;
        private final ColorPickerObserver observer;
        private final ColorPickerView colorPickerView;

        public OkClickListener(ColorPickerPopup popup, ColorPickerObserver observer, ColorPickerView colorPickerView) {
            this.popup = popup;
            this.observer = observer;
            this.colorPickerView = colorPickerView;
        }

        @Override
        public void onClick(View view) {
            popup.popupWindow.dismiss();
            observer.onColorPicked(colorPickerView.getColor());
        }
    }

    /**
     * Shows each colour being picked in the indicator and as hex text.
     */
    public static final class IndicatorObserver implements ColorObserver {
        private final ColorPickerPopup popup;
        private final View colorIndicator;
        private final TextView colorHex;

        public IndicatorObserver(ColorPickerPopup popup, View colorIndicator, TextView colorHex) {
            this.popup = popup;
            this.colorIndicator = colorIndicator;
            this.colorHex = colorHex;
        }

        @Override
        public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
            if (popup.showIndicator) {
                colorIndicator.setBackgroundColor(color);
            }
            colorHex.setText(popup.colorHex(color));
        }
    }
}
