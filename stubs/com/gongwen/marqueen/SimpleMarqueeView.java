// Stand-in for the marqueen library's SimpleMarqueeView: a ViewFlipper over the factory's TextViews.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class SimpleMarqueeView extends ViewFlipper {
    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(c<?> factory) {
        removeAllViews();
        for (TextView view : factory.views) {
            addView(view);
        }
    }
}
