/*
 * Base for the home tabs: each subclass builds its root view once in createView. onCreateView
 * caches that view and reuses it, detaching it from any old parent first. onAttach keeps the host
 * activity for subclasses. onDestroy unregisters from EventBus any tab that subscribed.
 */
package com.ge81.openclient.business;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab窗体类
 * @功能描述
 */
public abstract class TabFragment extends Fragment {

    /**
     * 关联的Activity
     */
    protected FragmentActivity              activity;

    /**
     * 根视图
     */
    private View rootView;

    /**
     * 创建视图
     */
    protected abstract View createView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so subclasses can use it from createView onward.
        activity = this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // createView runs once per fragment instance; later calls return the cached view, which
        // must first leave its old parent because a view can have only one parent.
        if (rootView == null) {
            rootView = this.createView();
        } else {
            // 公共View复用，先移除
            ViewParent p = rootView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 订阅了事件的Tab在createView中注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 空实现，未被调用
    private static void onTabShow() {}

    // 空实现，未被调用
    private static void onTabHide() {}

}
