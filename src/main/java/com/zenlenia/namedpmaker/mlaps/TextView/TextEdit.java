/*
 * A TextView with 8-pixel padding on every side that, after its normal drawing, fills a rectangle
 * inset by the same 8 pixels over the text, using a public Paint that starts out transparent.
 */
package com.zenlenia.namedpmaker.mlaps.TextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextEdit extends TextView {

    public Paint paint;

    public TextEdit(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(2);
        setPadding(8, 8, 8, 8);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 100×40 view the rectangle runs from (8,8) to (92,32).
        canvas.drawRect(8, 8, getWidth()-8, getHeight()-8, paint);
    }
}
