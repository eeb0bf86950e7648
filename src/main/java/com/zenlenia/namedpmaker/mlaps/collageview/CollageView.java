package com.zenlenia.namedpmaker.mlaps.collageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo behind the frame; ViewTouchListener moves it.
 */
@SuppressLint("AppCompatCustomView")
public class CollageView extends ImageView {

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
