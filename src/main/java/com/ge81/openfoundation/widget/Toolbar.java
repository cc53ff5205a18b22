/*
 * Adds a hidden TextView to the support Toolbar at construction and shows it only while its text
 * is non-empty; the navigation-menu methods pass straight to the overflow-menu calls.
 */
package com.ge81.openfoundation.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The base layout's toolbar: a support Toolbar whose navigation button can be a title. Its
 * navigation menu is the toolbar's overflow menu.
 */
public final class Toolbar extends android.support.v7.widget.Toolbar {
    private final TextView navigationTitleView;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        navigationTitleView = new TextView(context);
        navigationTitleView.setVisibility(GONE);
        addView(navigationTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNavigationTitle(CharSequence title) {
        navigationTitleView.setText(title);
        // A null or empty title hides the view, so it takes no room in the toolbar.
        navigationTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public boolean isNavigationMenuShowing() {
        return isOverflowMenuShowing();
    }

    public void dismissNavigationMenu() {
        hideOverflowMenu();
    }
}
