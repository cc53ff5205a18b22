/*
 * Only the two-argument constructor exists, for inflation from layouts; both colors are 0 until
 * set.
 */
package com.ge81.openclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn with a vertical gradient from startColor (top) to endColor (bottom).
 */
public class GradientVerticalTextView extends TextView {
    public int startColor;
    public int endColor;

    public GradientVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the current height, so it follows size changes; after
        // changing startColor or endColor, the view must be redrawn for the new colors to show.
        getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
