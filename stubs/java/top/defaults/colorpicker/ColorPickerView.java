package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library's view (the library is not served here): a hue band from
 * left to right, darker downwards when brightness is on. A touch takes the colour under the finger
 * (on lifting only, when so set) and every observer hears it.
 */
public class ColorPickerView extends View {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint paint = new Paint();
    private int color;
    private boolean enabledBrightness = true;
    private boolean enabledAlpha;
    private boolean onlyUpdateOnTouchEventUp;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColor(int color) {
        this.color = color;
    }

    public void setEnabledBrightness(boolean enabled) {
        enabledBrightness = enabled;
        invalidate();
    }

    public void setEnabledAlpha(boolean enabled) {
        // The alpha flag is stored but never read: this view draws no alpha slider, unlike the
        // library's view, which adds one when alpha is enabled.
        enabledAlpha = enabled;
    }

    public void setOnlyUpdateOnTouchEventUp(boolean onlyUp) {
        onlyUpdateOnTouchEventUp = onlyUp;
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!onlyUpdateOnTouchEventUp || event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
            float y = Math.max(0, Math.min(event.getY(), getHeight() - 1));
            float hue = 360f * x / Math.max(1, getWidth());
            float value = enabledBrightness ? 1f - y / Math.max(1, getHeight()) : 1f;
            // Saturation is always 1 here, so only hue and brightness can be picked, unlike the
            // library's colour wheel, where saturation grows from the centre outwards.
            color = Color.HSVToColor(new float[]{hue, 1f, value});
            for (ColorObserver observer : observers) {
                observer.onColor(color, true, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (enabledBrightness) {
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
