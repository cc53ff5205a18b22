/*
 * Base activity that wraps each screen's content in a shared root layout with a toolbar, shadow,
 * division line and a frame for an in-app keyboard. It tracks its lifecycle and its place in the
 * ActivityStack list, and tints the status bar and virtual-key area from the theme or from
 * setters. Setters called before the layout exists only store their values; initBaseLayout,
 * triggered by the first setContentView, applies them all. Height reports from an
 * MGCoordinatorLayout root drive a state machine that keeps the system keyboard and the custom
 * keyboard from showing at once. Clicks routed through onClick are debounced before subclasses see
 * them.
 */
package com.ge81.openfoundation.app;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.ge81.openfoundation.util.PermissionResultHandler;
import com.ge81.openfoundation.util.ScreenUtils;
import com.ge81.openfoundation.widget.MGCoordinatorLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Listens to its own MGCoordinatorLayout root for virtual-key and system keyboard events;
 * subclasses override the empty protected hooks rather than these listener methods.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        MGCoordinatorLayout.OnVirtualKeyChangedListener, MGCoordinatorLayout.OnSystemSoftKeyboardStatusListener {

    /**
     * Permission requests made with this code are routed to PermissionResultHandler in
     * onRequestPermissionsResult; any other code goes to the default handling.
     */
    public static final int REQUEST_CODE_PERMISSIONS_REQUEST = 99;

    /**
     * 快速点击判断超时时间, 小于这个时间的点击视为快速点击
     * 单位:毫秒
     */
    private static final long FAST_MULTI_CLICK_INTERVAL = 800;

    /**
     * Looked up once per class load; stays null when Activity has no public
     * setStatusBarDarkIcon(boolean), and the vendor-ROM branch of lightStatusBarMode then does
     * nothing.
     */
    private static Method setDarkIconMethod;

    static {
        // A missing method is expected on most devices, so the exception is swallowed and the
        // field is left null.
        try {
            setDarkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (Exception e) {
        }
    }

    /**
     * Stored here so it can be set before the layout exists; initBaseLayout pushes it onto the
     * root view.
     */
    private boolean fitsSystemWindows = true;
    private boolean layoutToStatusBar = false;
    /**
     * The value 1 marks "not set by a setter"; onCreate replaces it with the theme's
     * colorPrimaryDark only while it is still 1.
     */
    private int statusBarColor = 1;
    /**
     * Same marker as statusBarColor, resolved from the theme's colorPrimary.
     */
    private int virtualKeyboardBackgroundColor = 1;

    /**
     * Null until initBaseLayout runs; its null check is what makes that method run only once.
     */
    private View rootView;
    /**
     * The view that setContentView fills with the subclass layout.
     */
    private View containerView;

    private Toolbar toolbar;
    private boolean toolbarVisible = true;
    private View toolbarShadowView;
    private boolean toolbarShadowShown;
    private View toolbarDivisionLineView;
    /**
     * Defaults to 0, which equals Color.TRANSPARENT, so the division line stays hidden until a
     * color is set.
     */
    private int toolbarDivisionLineColor;

    /**
     * Starts false: the right button stays hidden until a title or icon is given or it is made
     * visible explicitly.
     */
    private boolean navigationRightButtonVisible;
    private CharSequence navigationRightButtonTitle;
    private Drawable navigationRightButtonIcon;
    private boolean navigationLeftButtonVisible = true;
    private CharSequence navigationLeftButtonTitle;
    private Drawable navigationLeftButtonIcon;

    private FrameLayout customKeyboardContainer;

    /**
     * Last known system keyboard state; callbacks fire only when a height report flips it.
     */
    private boolean systemKeyboardShown;
    /**
     * Last positive height reported, reused as the height in the "will hide" callback.
     */
    private int systemKeyboardHeight = 0;

    /**
     * True while a custom keyboard waits for the system keyboard to close before it is shown.
     */
    private boolean customKeyboardPending;
    /**
     * Set around each onCustomSoftKeyboardChanged call so that show or hide calls made from inside
     * that callback are ignored.
     */
    private boolean customKeyboardChanging;

    private boolean created;
    private boolean resumed;
    private boolean stopped;
    private boolean destroyed;

    /**
     * 已调用onSaveInstanceState e. {@link #onSaveInstanceState(Bundle)}
     */
    private boolean stateSaved;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        int softInputMode = attrs.softInputMode;
        // Only when the manifest or caller left the state bits of softInputMode unset is
        // ALWAYS_HIDDEN added; the adjust bits are kept.
        if ((softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == 0) { //未设置softInputMode
            getWindow().setSoftInputMode(softInputMode
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN //默认隐藏软键盘
            );
        }

        // resumed is set here already, so isActivityResumed returns true between onCreate and the
        // first onResume.
        created = true;
        resumed = true;
        // Newly created activities go to the end of the list, which this class treats as the top
        // of the stack.
        ActivityStack.getInstance().activities.add(this);

        String savedTitle = null;
        // A saved title wins over the "acTitle" intent extra; an empty or missing title leaves the
        // default title.
        if (savedInstanceState != null) {
            savedTitle = savedInstanceState.getString("acTitle");
        } else if (getIntent() != null) {
            savedTitle = getIntent().getStringExtra("acTitle");
        }
        if (!TextUtils.isEmpty(savedTitle)) {
            setTitle(savedTitle);
        }

        //设置状态栏和虚拟键盘颜色为主题色
        // set color
        if (statusBarColor == 1) { //not set from setStatusBarColor method
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
            statusBarColor = typedArray.getColor(0, Color.BLACK);
            typedArray.recycle();
        }

        if (virtualKeyboardBackgroundColor == 1) { //not set from setVirtualKeyboardBackgroundColor method
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
            virtualKeyboardBackgroundColor = typedArray.getColor(0, Color.BLACK);
            typedArray.recycle();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        stateSaved = false;
        ActivityStack activityStack = ActivityStack.getInstance();

        // While a pending-finish target is set, every activity resumed finishes itself; only the
        // target clears the marker, so the stack unwinds down to and including it.
        if (activityStack.pendingFinishActivity != null) {
            if (equals(activityStack.pendingFinishActivity)) { //consume
                activityStack.pendingFinishActivity = null;
            }
            finish(); //already pending finish
        }

        //add to stack as top
        if (activityStack.activities.remove(this)) {
            activityStack.activities.add(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy so that isDestroyed already returns true in code
        // run during teardown.
        destroyed = true;
        ActivityStack.getInstance().activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
        // onCreate reads the title back from here instead of from the intent.
        outState.putString("acTitle", TextUtils.isEmpty(getTitle()) ? null : getTitle().toString());
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * restore title from savedInstanceState
     *
     * @param savedInstanceState from {@link #onCreate(Bundle)}
     */
    private void restoreTitle(@Nullable Bundle savedInstanceState) {
        String savedTitle = null;
        if (savedInstanceState != null) {
            savedTitle = savedInstanceState.getString("acTitle");
        } else if (getIntent() != null) {
            //get from intent
            savedTitle = getIntent().getStringExtra("acTitle");
        }

        if (!TextUtils.isEmpty(savedTitle)) {
            setTitle(savedTitle);
        }
    }

    /**
     * MUST init base layout before setContentView.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The base layout must exist first, because the subclass layout is inflated into its
        // container rather than set as the window content.
        initBaseLayout();
        ViewGroup.inflate(this, layoutResID, (ViewGroup) containerView);

    }

    @Override
    public void setContentView(View view) {
        initBaseLayout();
        ((ViewGroup) containerView).addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initBaseLayout();
        ((ViewGroup) containerView).addView(view, params);
    }

    /**
     * backPress .
     */
    @Override
    public void onBackPressed() {
        // Back presses close UI layers in order: the custom keyboard first, then an open
        // navigation menu, and only then the default back handling.
        com.ge81.openfoundation.widget.Toolbar foundationToolbar = getFoundationToolbar();

        if (isCustomSoftKeyboardShown()) {
            hideCustomSoftKeyboard();
        } else if (foundationToolbar != null) {
            if (foundationToolbar.isNavigationMenuShowing()) {
                foundationToolbar.dismissNavigationMenu();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Subclasses may return another layout, but it must contain the ids looked up in
     * initBaseLayout.
     */
    protected int getRootViewResId() {
        return com.ge81.openfoundation.R.layout.base_activity;
    }

    protected View getRootView() {
        return rootView;
    }

    protected View getContainerView() {
        return containerView;
    }

    protected void initBaseLayout() {
        if (rootView != null) { //already initialized
            return;
        }

        // The superclass setContentView is called directly here; the overrides in this class would
        // call back into this method.
        super.setContentView(getRootViewResId());

        rootView = findViewById(com.ge81.openfoundation.R.id.activity_root_view);
        // Values stored by the setters before the layout existed are applied in this method, once
        // the views they need have been found.
        setFitsSystemWindows(fitsSystemWindows);

        customKeyboardContainer = findViewById(com.ge81.openfoundation.R.id.activity_custom_keyboard_container);
        // The custom keyboard area starts hidden; showCustomSoftKeyboard makes it visible.
        customKeyboardContainer.setVisibility(View.GONE);

        initToolbar();

        // Reapplies the color, which also recomputes the light or dark status bar content through
        // the auto-style path.
        setStatusBarColor(statusBarColor);

        containerView = findViewById(com.ge81.openfoundation.R.id.activity_fragment_container);

        // Keyboard and virtual-key callbacks, status bar color and layout-to-status-bar behavior
        // need the MGCoordinatorLayout root; any other root skips them.
        if (rootView instanceof MGCoordinatorLayout) {
            ((MGCoordinatorLayout) rootView).setOnVirtualKeyChangedListener(this);
            ((MGCoordinatorLayout) rootView).setOnSystemSoftKeyboardStatusListener(this);
            ((MGCoordinatorLayout) rootView).setLayoutToStatusBar(layoutToStatusBar);
        }

        // Runs last because it needs the toolbar from initToolbar and the stack size to choose the
        // back icon.
        updateNavigationButton();
    }

    public void setStatusBarColor(@ColorInt int color) {
        setStatusBarColor(color, true);
    }

    /**
     * 1. 设置状态栏颜色 2. 设置状态栏内容颜色(autoStatusBarContentStyle)
     *
     * @param autoStatusBarContentStyle whether set statusBar content color(Text color, icons) automatically
     */
    public void setStatusBarColor(@ColorInt int color, boolean autoStatusBarContentStyle) {
        // The color is stored even before the layout exists, and initBaseLayout applies it later.
        this.statusBarColor = color;

        if (rootView instanceof MGCoordinatorLayout) {
            ((MGCoordinatorLayout) rootView).setStatusBarColor(statusBarColor);
        }

        if (autoStatusBarContentStyle) {
            //set statusBar content color(Text color, icons) automatically
            float grayValue = (float) (Color.red(color) / 255.0 * 0.2126 + Color.green(color) / 255.0 * 0.7152 + Color.blue(color) / 255.0 * 0.0722);
            if (grayValue > 0.45f) { //颜色偏白,使用黑色Text
                lightStatusBarMode(true);
            } else {
                lightStatusBarMode(false);
            }
        }
    }

    public void setLayoutToStatusBar(boolean layoutToStatusBar) {
        // Stored so initBaseLayout can reapply it when the root view is created later.
        this.layoutToStatusBar = layoutToStatusBar;

        if (rootView instanceof MGCoordinatorLayout) {
            ((MGCoordinatorLayout) rootView).setLayoutToStatusBar(layoutToStatusBar);
        }
    }

    public void setToolBarLayoutToStatusBar(boolean layoutToStatusBar) {
        // Only the top margin in the toolbar's layout params is changed: 0 when drawn under the
        // status bar, the status bar height otherwise.
        if (toolbar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            if (layoutToStatusBar) {
                //去除状态栏高度
                params.topMargin = 0;
            } else {
                //加上状态栏高度
                params.topMargin = ScreenUtils.getStatusBarHeight();
            }
        }


    }

    public boolean isLayoutToStatusBar() {
        return layoutToStatusBar;
    }

    public void setVirtualKeyboardBackgroundColor(@ColorInt int color) {
        // Stored for initToolbar, which reapplies it once the root exists.
        this.virtualKeyboardBackgroundColor = color;

        if (rootView instanceof MGCoordinatorLayout) {
            ((MGCoordinatorLayout) rootView).setVirtualKeyboardBackgroundColor(virtualKeyboardBackgroundColor);
        }
    }

    /**
     * 设置status bar字体颜色(黑色或白色)
     *
     * @param enable only avaliable in MIUI/FlymeOS/Android 6.0
     */
    public void lightStatusBarMode(boolean enable) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older systems fall back to
        // the vendor-ROM hooks detected by ScreenUtils, or to nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //4.0-5.1不能使用View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR来改变状态栏文字颜色
            //需要手机厂商支持(MIUI和FlymeOS)
            if (ScreenUtils.isMiuiRom()) {
                setMiuiLightStatusBar(enable);
            } else if (ScreenUtils.isFlymeRom()) {
                setLightStatusBarByMethod(enable);
            }
            return;
        }
        // Only the light-status-bar bit is flipped; other system UI flags already on the decor
        // view are kept.
        View decor = getWindow().getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (enable) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
    }

    /**
     * Works only through reflection on vendor window classes. true passes mask 0, clearing the
     * extra flag; false sets it. The result is true only if every reflective step succeeded; any
     * failure leaves the window unchanged and returns false.
     */
    private boolean setMiuiLightStatusBar(boolean darkMode) {
        boolean result = false;

        Window window = getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                // The flag value is read at run time from a vendor class; this line only gives it
                // a starting value.
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                } else {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                }
                result = true;
            } catch (Exception e) {
            }

        }

        return result;
    }

    /**
     * Passes the negation of enable to the method found in the static block; a failed invoke is
     * ignored.
     */
    private void setLightStatusBarByMethod(boolean enable) {
        if (setDarkIconMethod != null) {
            try {
                setDarkIconMethod.invoke(this, !enable);
            } catch (Exception e) {
            }
        }
    }

    //Toolbar Menu part.

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single fixed item serves as the right toolbar button; its content comes from the
        // fields set by the right-button setters.
        MenuItem item = menu.add(Menu.NONE, com.ge81.openfoundation.R.id.tool_bar_right_button, Menu.NONE, null);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The setters cannot reach the item before this menu exists, so stored title, icon and
        // visibility are applied here.
        updateRightButton(item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The right button is handled here and never reaches the superclass.
        if (itemId == com.ge81.openfoundation.R.id.tool_bar_right_button) {
            onNavigationRightButtonClick(item);
            return true;
        }

        //其他item
        if (itemId == android.R.id.home) { //返回键
            if (onNavigationLeftButtonClick()) {
                finish();
                return true;
            } else {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Button Click事件
     * <p>
     * 实现防止快速点击的功能, 在一定时间内重复点击时，将无法执行回调。
     *
     * @param view 点击的View
     */
    @Override
    public void onClick(View view) {
        // Debounces per view: clicks within FAST_MULTI_CLICK_INTERVAL of the last accepted click
        // on the same view are dropped.
        if (!isFastMultiClick(view)) {
            onViewClick(view);
        }
    }

    /**
     * 设置右侧按钮的文字
     *
     * @param title
     */
    public void setNavigationRightButtonTitle(@StringRes int title) {
        // Resource id 0 clears the title instead of being looked up.
        if (title == 0) {
            setNavigationRightButtonTitle(null);
        } else {
            setNavigationRightButtonTitle(getString(title));
        }
    }

    public void setNavigationRightButtonTitle(CharSequence title) {
        this.navigationRightButtonTitle = title;
        // A non-empty title turns the button on, but clearing the title does not turn it off;
        // updateRightButton hides it only when the icon is also missing.
        if (title != null && title.length() > 0) {
            navigationRightButtonVisible = true;
        }

        // findRightButtonItem returns null before the options menu is created; then the value is
        // only stored.
        updateRightButton(findRightButtonItem());
    }

    public void setNavigationRightButtonIcon(Drawable icon) {
        this.navigationRightButtonIcon = icon;
        if (navigationRightButtonIcon != null) {
            navigationRightButtonVisible = true;
        }

        updateRightButton(findRightButtonItem());
    }

    public void setNavigationRightButtonIcon(@DrawableRes int iconId) {
        // Id 0 clears the icon, like the title overload.
        if (iconId == 0) {
            setNavigationRightButtonIcon(null);
        } else {
            setNavigationRightButtonIcon(getResources().getDrawable(iconId));
        }
    }

    public void setNavigationRightButtonVisible(boolean visible) {
        this.navigationRightButtonVisible = visible;
        updateRightButton(findRightButtonItem());
    }

    /**
     * Id 0 clears the left title.
     */
    public void setNavigationLeftButtonTitle(@StringRes int title) {
        if (title == 0) {
            setNavigationLeftButtonTitle(null);
        } else {
            setNavigationLeftButtonTitle(getString(title));
        }
    }

    public void setNavigationLeftButtonTitle(CharSequence title) {
        this.navigationLeftButtonTitle = title;

        updateNavigationButton();
    }

    public void setNavigationLeftButtonIcon(Drawable icon) {
        this.navigationLeftButtonIcon = icon;

        updateNavigationButton();
    }

    public void setNavigationLeftButtonIcon(@DrawableRes int iconId) {
        if (iconId == 0) {
            setNavigationLeftButtonIcon(null);
        } else {
            setNavigationLeftButtonIcon(getResources().getDrawable(iconId));
        }
    }

    public void setNavigationLeftButtonVisible(boolean visible) {
        this.navigationLeftButtonVisible = visible;
        updateNavigationButton();
    }

    /**
     * 返回toolbar
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Null when the toolbar is a plain support Toolbar, so the navigation title and menu features
     * are skipped.
     */
    public com.ge81.openfoundation.widget.Toolbar getFoundationToolbar() {
        if (toolbar instanceof com.ge81.openfoundation.widget.Toolbar) {
            return (com.ge81.openfoundation.widget.Toolbar) toolbar;
        }

        return null;
    }

    protected void initToolbar() {
        // The toolbar view with this id must be the foundation Toolbar subclass, or this cast
        // throws.
        toolbar = (com.ge81.openfoundation.widget.Toolbar) findViewById(com.ge81.openfoundation.R.id.activity_tool_bar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayUseLogoEnabled(false); //标题左侧不显示图片

        // Applies the visibility stored before layout creation, without animation.
        showToolbar(toolbarVisible);

        toolbarShadowView = findViewById(com.ge81.openfoundation.R.id.activity_toolbar_shadow);
        updateToolbarShadow();

        toolbarDivisionLineView = findViewById(com.ge81.openfoundation.R.id.activity_toolbar_division_line);
        updateDivisionLine();

        // The virtual-key background is applied here, after the toolbar setup, using the stored or
        // theme color.
        setVirtualKeyboardBackgroundColor(virtualKeyboardBackgroundColor);
    }

    @DrawableRes
    protected int getBackButtonResId() {
        // Returning 0 makes updateNavigationButton skip the default back icon.
        return com.ge81.openfoundation.R.drawable.selector_navigation_button_back;
    }

    /**
     * 显示toolbar
     *
     * @param visible
     */
    public void showToolbar(boolean visible) {
        showToolbar(visible, false);
    }

    /**
     * 显示toolbar
     *
     * @param visible
     * @param animation
     */
    public void showToolbar(boolean visible, boolean animation) {
        // The flag is stored even without a toolbar, so shadow and division line visibility follow
        // it later.
        this.toolbarVisible = visible;

        if (toolbar == null) {
            return;
        }

        int toolbarHeight; // toolbar 高度
        // The full height is cached in a view tag the first time, because hiding sets the real
        // height to 0 and it could no longer be measured.
        Object heightTag = toolbar.getTag(com.ge81.openfoundation.R.id.tool_bar_height);
        if (heightTag == null) { //第一次标记
            toolbarHeight = toolbar.getHeight();
            // Before the first layout pass getHeight is 0, so the height from the layout params is
            // used instead.
            if (toolbarHeight == 0) {
                //step in here when first show
                toolbarHeight = toolbar.getLayoutParams().height;
            }
            toolbar.setTag(com.ge81.openfoundation.R.id.tool_bar_height, toolbarHeight);
        } else {
            toolbarHeight = (int) heightTag;
        }

        // The shadow and division line are shown only while the toolbar is visible, so they are
        // refreshed on each toggle.
        updateToolbarShadow();
        updateDivisionLine();

        // The animation starts from the current on-screen height, so reversing a running toggle
        // starts where the toolbar is now.
        int start = toolbar.getHeight();
        final ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        int end = visible ? toolbarHeight : 0;

        if (animation == false) {
            params.height = end;
            toolbar.setLayoutParams(params);
        } else {

            // Animates the layout height over 300 ms with deceleration, e.g. from 168 px down to 0
            // when hiding.
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.height = (Integer) animation.getAnimatedValue();
                    toolbar.setLayoutParams(params);
                }
            });

            animator.start();
        }
    }

    protected void showToolbarShadow(boolean visible) {
        toolbarShadowShown = visible;
        updateToolbarShadow();
    }

    private void updateToolbarShadow() {
        if (toolbarShadowView != null) {
            // Shown only when the shadow is requested and the toolbar is visible.
            toolbarShadowView.setVisibility(toolbarShadowShown && toolbarVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setToolbarDivisionLineColor(@ColorInt int color) {
        this.toolbarDivisionLineColor = color;
        updateDivisionLine();
    }

    private void updateDivisionLine() {
        if (toolbarDivisionLineView != null) {
            // A transparent color hides the line; any other color shows it while the toolbar is
            // visible.
            toolbarDivisionLineView.setVisibility(toolbarDivisionLineColor != Color.TRANSPARENT && toolbarVisible ? View.VISIBLE : View.GONE);
            toolbarDivisionLineView.setBackgroundColor(toolbarDivisionLineColor);
        }
    }

    private MenuItem findRightButtonItem() {
        // Before the options menu is built there is no item; callers treat null as "apply later".
        if (toolbar == null || toolbar.getMenu() == null) {
            return null;
        }

        return toolbar.getMenu().findItem(com.ge81.openfoundation.R.id.tool_bar_right_button);
    }

    private void updateRightButton(MenuItem item) {
        if (item == null) {
            return;
        }

        // Shown only when visibility is enabled and at least an icon or a non-empty title exists.
        if (navigationRightButtonVisible) {
            item.setIcon(navigationRightButtonIcon);
            item.setTitle(navigationRightButtonTitle);

            if (null == navigationRightButtonIcon
                    && TextUtils.isEmpty(navigationRightButtonTitle)) {
                //没有图片也没有文字信息，隐藏按钮
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } else {
            item.setVisible(false);
        }
    }

    private void updateNavigationButton() {
        if (toolbar == null) {
            return;
        }

        com.ge81.openfoundation.widget.Toolbar foundationToolbar = getFoundationToolbar();

        if (navigationLeftButtonVisible) {

            // With no custom icon or title, the back icon appears only when at least two
            // activities are in the stack; a root activity gets no navigation icon.
            if (navigationLeftButtonIcon == null && navigationLeftButtonTitle == null) {
                if (ActivityStack.getInstance().getActivities().size() >= 2) {
                    if (getBackButtonResId() != 0) {
                        toolbar.setNavigationIcon(getBackButtonResId());
                    }

                    if (foundationToolbar != null)
                        foundationToolbar.setNavigationTitle("");
                } else {
                    toolbar.setNavigationIcon(null);
                    if (foundationToolbar != null)
                        foundationToolbar.setNavigationTitle("");
                }
            } else if (navigationLeftButtonIcon != null) {
                toolbar.setNavigationIcon(navigationLeftButtonIcon);

            } else {
                // With only a title, the navigation icon is left as it was.
                if (foundationToolbar != null) {
                    foundationToolbar.setNavigationTitle(navigationLeftButtonTitle);
                }
            }
        } else {
            // Hiding clears both the navigation title and the icon.
            if (foundationToolbar != null) {
                foundationToolbar.setNavigationTitle(null);
            }

            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * 虚拟键盘按键事件(导航按钮)
     *
     * @param keyCode
     * @param action
     */
    @Override
    public void OnVirtualKeyChanged(MGCoordinatorLayout layout, int keyCode, int action) {

    }

    /**
     * system softKeyboard will show/hide
     *
     * @param height
     */
    @Override
    public final void onSystemSoftKeyboardWillChange(MGCoordinatorLayout layout, int height) {
        // Fires the "will change" hook only when the keyboard state is about to flip; repeated
        // positive heights while it is shown are ignored.
        if (height > 0) {
            if (!systemKeyboardShown) {
                onSystemSoftKeyboardWillChange(true, height); //show
            }
        } else {
            if (systemKeyboardShown) {
                // The hide event carries the last shown height, since the reported height is 0
                // here.
                onSystemSoftKeyboardWillChange(false, systemKeyboardHeight); //hide
            }
        }
    }

    @Override
    public final void onSystemSoftKeyboardChanged(MGCoordinatorLayout layout, int height) {
        if (height > 0) {
            // Records every positive height, so a resize while shown updates the stored height
            // without a callback.
            systemKeyboardHeight = height;

            if (!systemKeyboardShown) {
                systemKeyboardShown = true;
                // The state flag is flipped before applyKeyboardState runs, so code in the hooks
                // already sees the new state.
                applyKeyboardState(true, height); //show
            }
        } else {
            if (systemKeyboardShown) {
                systemKeyboardShown = false;
                applyKeyboardState(false, 0); //hide
            }
        }
    }

    /**
     * Showing the system keyboard closes the custom one; hiding it reveals a custom keyboard
     * waiting to be shown. The subclass hook runs afterwards with height 0 on hide.
     */
    private void applyKeyboardState(boolean shown, int height) {
        if (shown) {  //system softKeyboard shown
            // Runs on every system keyboard show, so onCustomSoftKeyboardChanged(false) fires even
            // when no custom keyboard was visible.
            hideCustomSoftKeyboard();
        } else { //system softKeyboard hide
            if (customKeyboardPending) { //customKeyboard is pending
                customKeyboardPending = false;
                customKeyboardContainer.setVisibility(View.VISIBLE);
                containerView.requestLayout();
                // Blocks show and hide calls made from inside onCustomSoftKeyboardChanged so they
                // cannot reenter this sequence.
                customKeyboardChanging = true;
                onCustomSoftKeyboardChanged(true);//show
                customKeyboardChanging = false;
            }
        }

        onSystemSoftKeyboardChanged(shown, height);
    }

    public void showCustomSoftKeyboard(View keyboard, int height) {
        // A null keyboard or a non-positive height is ignored, and the current keyboard state
        // stays as it is.
        if (keyboard == null || height <= 0) { //no keyboard or no height
            return;
        }

        if (customKeyboardChanging) { //processing keyboard
            return;
        }

        View view = customKeyboardContainer.getChildAt(0);
        // The same view is only resized; a different view replaces whatever the container held, so
        // it holds at most one keyboard.
        if (view == keyboard) { //same
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP | Gravity.LEFT);
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
        } else { //other

            customKeyboardContainer.removeAllViews(); //切换不同键盘
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP | Gravity.LEFT);
            params.setMargins(0, 0, 0, 0);
            customKeyboardContainer.addView(keyboard, params);
        }

        // While the system keyboard is up, showing is deferred: the pending flag is set, the
        // system keyboard is hidden, and applyKeyboardState shows the custom one once its hide is
        // reported.
        if (systemKeyboardShown) { //设置键盘过程中系统键盘打开
            customKeyboardPending = true;
            hideSystemSoftKeyboard();
        } else { //系统键盘已隐藏, 显示模拟键盘
            customKeyboardContainer.setVisibility(View.VISIBLE);
            containerView.requestLayout();
            customKeyboardChanging = true;
            onCustomSoftKeyboardChanged(true);//show
            customKeyboardChanging = false;
        }
    }

    /**
     * Needs the base layout to exist, since it uses the keyboard container and content view
     * directly.
     */
    public void hideCustomSoftKeyboard() {
        if (customKeyboardChanging) { //processing keyboard
            return;
        }

        // Clears any deferred show so a system keyboard closing later does not reveal the removed
        // keyboard.
        customKeyboardPending = false; //clear pending

        customKeyboardContainer.setVisibility(View.GONE);
        customKeyboardContainer.removeAllViews();
        containerView.requestLayout();
        customKeyboardChanging = true;
        onCustomSoftKeyboardChanged(false); //hide
        customKeyboardChanging = false;
    }

    public boolean isCustomSoftKeyboardShown() {
        // Safe to call before initBaseLayout; reports false then.
        if (customKeyboardContainer == null) return false;
        return customKeyboardContainer.getVisibility() == View.VISIBLE;
    }

    protected void onCustomSoftKeyboardChanged(boolean show) {

    }

    public void hideSystemSoftKeyboard() {
        // Uses the root view's window token, so the base layout must already exist.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // 隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    protected void onSystemSoftKeyboardWillChange(boolean show, int height) {

    }

    /**
     * callback for system softKeyboard show/hide
     *
     * @param show
     * @param height
     */
    protected void onSystemSoftKeyboardChanged(boolean show, int height) {

    }

    public boolean isSystemKeyboardShown() {
        return systemKeyboardShown;
    }

    /**
     * hide systemSoftKeyboard and customKeyboard
     */
    public void hideAllKeyboard() {
        // Clearing pending first matters when hideCustomSoftKeyboard returns early inside a
        // keyboard callback; the deferred show is still cancelled.
        customKeyboardPending = false;
        hideCustomSoftKeyboard();
        hideSystemSoftKeyboard();
    }

    public boolean isFitsSystemWindows() {
        // Once the root exists its live value is returned, otherwise the stored value.
        if (rootView != null) {
            return rootView.getFitsSystemWindows();
        } else {
            return fitsSystemWindows;
        }
    }

    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;

        if (rootView != null) {
            rootView.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * activity 全屏化
     *
     * @param enable
     */
    protected void fullScreen(boolean enable) {
        if (enable) {
            // The mask equals the flag, so only the fullscreen bit changes.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * layout is full screen
     *
     * @return
     */
    protected boolean isFullScreen() {
        int flag = getWindow().getAttributes().flags;
        return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    protected void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void keepScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * request permission result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS_REQUEST) {
            PermissionResultHandler.handleResult(permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static boolean isFastMultiClick(View view) {
        return isFastMultiClick(view, FAST_MULTI_CLICK_INTERVAL);
    }

    /**
     * 判断view 是否在特定一段时间内多次触发
     *
     * @param view
     * @param timeout
     * @return
     */
    public static boolean isFastMultiClick(View view, long timeout) {
        // A null view or a timeout below 1 ms is never counted as a fast click, and no timestamp
        // is recorded.
        if (view == null || timeout < 1) { //view不能为null, 同时时间不能够为0
            return false;
        }
        // The last accepted click time is stored in the view's own tag, so each view is debounced
        // on its own.
        Long preClickTime = (Long) view.getTag(com.ge81.openfoundation.R.id.view_fast_multi_click);
        // Rejected clicks do not update the timestamp. With timeout 800, clicks at 0, 500 and 900
        // ms give accept, reject, accept, and the tag becomes 900.
        if (preClickTime != null && System.currentTimeMillis() - preClickTime < timeout) { //判断为快速点击
            return true;
        } else {
            view.setTag(com.ge81.openfoundation.R.id.view_fast_multi_click, System.currentTimeMillis()); //记录当前点击时间
            return false;
        }
    }

    // View Click
    protected void onViewClick(View view) {

    }

    /**
     * 左侧按钮点击事件, return false 表示消费了点击事件
     */
    protected boolean onNavigationLeftButtonClick() {
        // Returning true lets onOptionsItemSelected finish the activity; returning false keeps it
        // open.
        return true;
    }

    /**
     * 右侧按钮点击事件
     */
    protected void onNavigationRightButtonClick(MenuItem item) {

    }

}
