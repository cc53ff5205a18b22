/*
 * Forwards the focus changes of one view in the given root to every registered listener, as
 * selected on gaining focus and deselected on losing it.
 */
package com.ge81.openclient.business.helper;

import android.view.View;

import com.ge81.openclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人页用户名编辑
 * @功能描述 用户名输入框获得焦点时进入编辑，失去焦点时离开编辑，并通知监听者
 */
public class ProfileEditHelper implements View.OnFocusChangeListener {

    public interface SelectionListener {
        void onSelected();

        void onDeselected();
    }

    public final List<SelectionListener> listeners = new ArrayList<>();

    public ProfileEditHelper(View rootView) {
        // The root must contain this view; if it does not, findViewById gives null and the
        // constructor throws.
        rootView.findViewById(R.id.profile_username_tv).setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Listeners are called in the order they were added, and only those present at the moment
        // focus changes.
        for (SelectionListener listener : listeners) {
            if (hasFocus) {
                listener.onSelected();
            } else {
                listener.onDeselected();
            }
        }
    }
}
