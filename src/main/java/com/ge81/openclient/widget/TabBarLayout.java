/*
 * Builds a horizontal row of equal-width tabs, each a TextView with a drawable above its label,
 * keyed by a String tag stored as the view's tag. A click only reports that tag to the listener
 * and changes no selection. Highlighting changes only when the owner calls setSelectedTabBar,
 * which works through View.setSelected, so icon and text follow the selector states of their
 * resources.
 */
package com.ge81.openclient.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部标签栏
 * @功能描述 每项为图标加文字，按tag选中
 */
public class TabBarLayout extends LinearLayout implements View.OnClickListener {

    public interface OnTabBarSelectedListener {
        void onTabSelected(String tag);
    }

    private OnTabBarSelectedListener listener;

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabBarSelectedListener(OnTabBarSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 添加标签项，图标为带选中状态的selector
     */
    public void addTabBarItem(String tag, @DrawableRes int drawableId, @StringRes int stringId) {
        TextView item = new TextView(getContext());
        item.setTag(tag);
        item.setGravity(Gravity.CENTER);
        item.setText(stringId);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        item.setOnClickListener(this);
        // Width 0 with weight 1 gives every tab an equal share of the bar, however long its label.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * 选中tag对应的项，其余取消选中
     */
    public void setSelectedTabBar(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // tag must not be null, since equals is called on it; a child with a null or different
            // tag ends up unselected.
            item.setSelected(tag.equals(item.getTag()));
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // With no listener set the click is dropped; the cast relies on every child being a
            // tab added by addTabBarItem.
            listener.onTabSelected((String) v.getTag());
        }
    }
}
