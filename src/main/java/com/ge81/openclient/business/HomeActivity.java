/*
 * Hosts five tab fragments in the single home_tab_content container and switches between them. Tab
 * bar taps, TabEvent messages from EventBus, the back key and onResume all lead to showTab, which
 * hides the current fragment and shows the target one, creating it by reflection on first use.
 * Each tag is a fragment's class name, and the same string keys tabClasses, the tab bar item and
 * the fragment manager entry. mCurrentTag and pendingTag are shared across these calls: a switch
 * requested while not resumed is parked in pendingTag and replayed by onResume. On the map tab,
 * back must be pressed twice within 2000 ms to leave; on other tabs it returns to the map.
 */
package com.ge81.openclient.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.business.event.TabEvent;
import com.ge81.openclient.business.fragments.CircleFragment;
import com.ge81.openclient.business.fragments.MapFragment;
import com.ge81.openclient.business.fragments.PlacesFragment;
import com.ge81.openclient.business.fragments.ProfileFragment;
import com.ge81.openclient.business.fragments.SafetyFragment;
import com.ge81.openclient.widget.TabBarLayout;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.widget.Toaster;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 * @功能描述 功能主页
 */
public class HomeActivity extends AppBaseActivity {

    /**
     * Fixed tab strip whose items are added by addTab and whose selection showTab keeps in step
     * with mCurrentTag.
     */
    private TabBarLayout tabBar;

    private FrameLayout tabContent;

    private ConstraintLayout giftLayout;

    private ImageView giftImage;

    /**
     * Map以存方Fragment
     */
    private HashMap<String, Class<? extends TabFragment>> tabClasses = new HashMap<>();

    /**
     * 默认主页标签
     */
    private String homeTag = MapFragment.class.getName();

    /**
     * 当前页
     */
    public String mCurrentTag;

    /**
     * 待onResume时显示的标签
     */
    private String pendingTag;

    /**
     * 上一次点击的
     */
    private long lastBackPressed;

    /**
     * 主页入口
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        this.setLayoutToStatusBar(false);
        this.showToolbar(false);
        this.setVirtualKeyboardBackgroundColor(Color.TRANSPARENT);

        // Registered here and unregistered in onDestroy, so handleEvent receives TabEvent posts
        // only while the activity exists.
        EventBus.getDefault().register(this);

        this.tabContent = findViewById(R.id.home_tab_content);
        this.tabBar = findViewById(R.id.home_tab_bar_layout);

        // The tab bar reports the tag given to addTabBarItem, which is the fragment class name, so
        // it can go straight to showTab.
        this.tabBar.setOnTabBarSelectedListener(new TabBarLayout.OnTabBarSelectedListener() {
            @Override
            public void onTabSelected(String tag) {
                showTab(tag);
            }
        });

        // TAB-TODO: 设备
        this.addTab(CircleFragment.class, R.string.home_001, R.drawable.selector_home_tab_circle);
        // TAB-地点
        this.addTab(PlacesFragment.class, R.string.home_002, R.drawable.selector_home_tab_places);
        // TAB-位置
        this.addTab(MapFragment.class, R.string.home_003, R.drawable.selector_home_tab_location);
        // TAB-关注
        this.addTab(SafetyFragment.class, R.string.home_004, R.drawable.selector_home_tab_safety);
        // TAB-我的
        this.addTab(ProfileFragment.class, R.string.home_005, R.drawable.selector_home_tab_mine);

        this.giftLayout = findViewById(R.id.home_giftbg);
        this.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the target screen by its fully qualified class name through ActivityStack
                // rather than by an Intent built here.
                ActivityStack.getInstance()
                        .toNewActivity("com.ge81.openclient.business.knowledge.KnowledgeChallenge", null, -1);
            }
        });
        this.giftImage = findViewById(R.id.home_gift);
        // Glide decodes the mipmap as a bitmap and binds it to the floating gift image.
        Glide.with(this).asBitmap().load(R.mipmap.icon_fragment_gift).into(giftImage);

        // Opens the map tab first. If the activity is not yet reported as resumed, this only
        // records pendingTag, and onResume performs the switch.
        this.showTab(homeTag);
    }


    /**
     * 点击菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TabEvent event) {
        // Tab numbers 1 to 5 follow the order the tabs were added; any other value leaves the
        // current tab unchanged.
        if (event.tab == 1) {
            showTab(CircleFragment.class.getName());
        }
        if (event.tab == 2) {
            showTab(PlacesFragment.class.getName());
        }
        if (event.tab == 3) {
            showTab(MapFragment.class.getName());
        }
        if (event.tab == 4) {
            showTab(SafetyFragment.class.getName());
        }
        if (event.tab == 5) {
            showTab(ProfileFragment.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time 0 shows the toast and stores 0 ms; a press at 1500 ms is within
        // 2000 ms and finishes; a press at 2500 ms would show the toast again instead.
        if (mCurrentTag.equals(MapFragment.class.getName())) {
            // 如果要退出应用，提示再按一次退出
            if (lastBackPressed != 0 && System.currentTimeMillis() - lastBackPressed <= 2000) {
                super.onBackPressed();
            } else {
                Toaster.show(getResources().getString(R.string.put_out_again));
            }
            // Stored after every press on the map tab, so the 2000 ms window is measured from the
            // previous press.
            lastBackPressed = System.currentTimeMillis();
        }
        // 不是的点返回返回到初始位置
        if (mCurrentTag.equals(CircleFragment.class.getName())
                || mCurrentTag.equals(PlacesFragment.class.getName())
                || mCurrentTag.equals(SafetyFragment.class.getName())
                || mCurrentTag.equals(ProfileFragment.class.getName())) {
            showTab(MapFragment.class.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a switch that showTab put off while the activity was not resumed.
        if (this.pendingTag != null) {
            this.showTab(this.pendingTag);
        }
    }

    /**
     * 显示Tab对应的Fragment
     */
    public void showTab(String tag) {
        // Selecting the tab already shown does nothing, so the transaction and the tab bar update
        // are skipped.
        if (TextUtils.equals(mCurrentTag, tag)) {
            return;
        }

        // A transaction is not run while not resumed; the latest request replaces any earlier
        // pending one.
        if (!this.isActivityResumed()) {
            // 在后台重新进入时执行 onResume 恢复
            this.pendingTag = tag;
            return;
        }

        // Cleared before switching so a later onResume does not repeat this switch.
        this.pendingTag = null;

        FragmentManager fm = this.getSupportFragmentManager();
        // Fragments are only hidden, never removed, so a tab keeps its view and state and is found
        // again by its tag.
        TabFragment fragment = (TabFragment) fm.findFragmentByTag(tag);
        TabFragment hideFragment = (TabFragment) fm.findFragmentByTag(mCurrentTag);
        FragmentTransaction ts = fm.beginTransaction();
        if (fragment == null) {
            // hide and add
            if (hideFragment != null) {
                ts.hide(hideFragment);
            }
            // On first visit the fragment is built from tabClasses; if that fails, the transaction
            // only hides the old fragment.
            fragment = this.createFragment(tag);
            if (fragment != null) {
                ts.add(R.id.home_tab_content, fragment, tag);
            }
        } else {
            // hide and show
            if (hideFragment != null) {
                ts.hide(hideFragment);
            }
            ts.show(fragment);
        }

        // Allows the commit even after state was saved, and runs it at once so the next
        // findFragmentByTag already sees the added fragment.
        ts.commitAllowingStateLoss();
        fm.executePendingTransactions();

        mCurrentTag = tag;
        // Keeps the tab highlight correct when the switch came from an event or the back key
        // rather than a tap.
        this.tabBar.setSelectedTabBar(mCurrentTag);
    }

    /**
     * 显示Tab样式
     */
    public void showTab(Class<? extends TabFragment> tabClass) {
        this.showTab(tabClass.getName());
    }

    /**
     * 添加Tab项
     */
    private void addTab(Class<? extends TabFragment> tabClass, @StringRes int stringId, @DrawableRes int drawableId) {
        // Keyed by class name; adding the same class twice overwrites the entry.
        this.tabClasses.put(tabClass.getName(), tabClass);
        this.tabBar.addTabBarItem(tabClass.getName(), drawableId, stringId);
    }

    /**
     * 创建Fragment
     */
    private TabFragment createFragment(String tag) {
        TabFragment fragment = null;
        Class<? extends TabFragment> tabClass = this.tabClasses.get(tag);
        try {
            // Needs a public no-argument constructor. An unknown tag gives a null class whose
            // NullPointerException is caught here, so null is returned.
            fragment = tabClass.getConstructor().newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fragment;
    }

    /**
     * 将结果转交当前Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only to the tab currently shown, looked up by mCurrentTag.
        TabFragment fragment = (TabFragment) this.getSupportFragmentManager().findFragmentByTag(this.mCurrentTag);
        fragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no event reaches the activity while it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
