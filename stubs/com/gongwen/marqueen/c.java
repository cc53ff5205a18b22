// Stand-in for the marqueen library's simple text factory (c): one TextView per item of its list.
package com.gongwen.marqueen;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class c<T> {
    private final Context context;
    final List<TextView> views = new ArrayList<>();

    public c(Context context) {
        this.context = context;
    }

    public void a(List<T> items) {
        views.clear();
        for (T item : items) {
            TextView view = new TextView(context);
            view.setText(String.valueOf(item));
            views.add(view);
        }
    }
}
