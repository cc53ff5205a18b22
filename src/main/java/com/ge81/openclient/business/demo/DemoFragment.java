/*
 * A test screen whose buttons each try one app or library feature: toggling the toolbar, a dialog,
 * an action sheet, a web page, a permission request, a network request and preference storage.
 * onCreateView inflates the layout and makes this fragment the click listener of every button, and
 * onViewClick picks the action by view id. No state is kept between clicks; each case builds and
 * starts its own objects.
 */
package com.ge81.openclient.business.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.ge81.openclient.R;
import com.ge81.openclient.app.AppApplication;
import com.ge81.openclient.app.AppBaseFragment;
import com.ge81.openclient.app.Permissions;
import com.ge81.openclient.channel.ChannelInfo;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.net.NetCallback;
import com.ge81.openfoundation.widget.ActionSheet;
import com.ge81.openfoundation.widget.AlertDialog2;
import com.ge81.openfoundation.widget.BaseDialog;

/**
 * Demo
 * @功能描述 测试
 */
public final class DemoFragment extends AppBaseFragment {

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_fragment_main, container, false);
        TextView titleView = view.findViewById(R.id.text_title);
        // Shows the device ID from AppApplication in the title so it can be read on the device.
        titleView.setText("设备ID: " + AppApplication.getAndroidId());
        // Each button id registered here has a matching case in onViewClick.
        view.findViewById(R.id.btn_hide_toolbar).setOnClickListener(this);
        view.findViewById(R.id.btn_show_toolbar).setOnClickListener(this);
        view.findViewById(R.id.btn_show_dialog).setOnClickListener(this);
        view.findViewById(R.id.btn_show_action).setOnClickListener(this);
        view.findViewById(R.id.btn_show_web).setOnClickListener(this);
        view.findViewById(R.id.btn_show_permission).setOnClickListener(this);
        view.findViewById(R.id.btn_show_net).setOnClickListener(this);
        view.findViewById(R.id.btn_db).setOnClickListener(this);
        return view;
    }

    @Override
    public final void initTitle() {
        // Title shown by the base fragment's toolbar.
        this.setTitle("Demo");
    }

    /**
     * 元素点击事件
     */
    @Override
    public final void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_hide_toolbar: {
                this.showToolbar(false);
                break;
            }
            case R.id.btn_show_toolbar: {
                this.showToolbar(true);
                break;
            }
            case R.id.btn_show_dialog: {
                // Builder calls return the dialog, so title, message and cancel and OK buttons are
                // set in one chain.
                AlertDialog2 dialog = new AlertDialog2()
                        .setTitle("Demo")        // 标题
                        .setMessage("这是一个演示对话框")        // 消息
                        .setCancelOkButtons();                  // 设置按钮文字及事件
                // Returning false lets the dialog close after any button; true would keep it open.
                dialog.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                    @Override
                    public boolean onButtonClick(int which) {
                        // true不关闭
                        return false;
                    }
                });
                // Shown with an empty tag.
                dialog.show("");
                break;
            }
            case R.id.btn_show_action: {
                ActionSheet actionSheet = new ActionSheet();
                // Three fixed items; tapping outside may dismiss it because it is cancelable.
                actionSheet.setItems("第一项", "第二项", "第三项");
                actionSheet.setCancelable(true);
                actionSheet.setListener(new ActionSheet.Callback(){
                    @Override
                    public boolean confirm() {
                        return false;
                    }
                });
                // The sheet is shown through the top activity's fragment manager; if that activity
                // is not a FragmentActivity, nothing is shown.
                Activity activity = ActivityStack.getInstance().getCurrentActivity();
                if (activity instanceof FragmentActivity) {
                    actionSheet.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                }
                break;
            }
            case R.id.btn_show_web: {
                ActivityStack stack = ActivityStack.getInstance();
                Intent intent = new Intent();
                // The web screen reads the address and title from the acURL and acTitle extras
                // passed through toWeb.
                intent.putExtra("acURL", "http://www.baidu.com");
                // The title is added only when it is not empty; with this fixed text it is always
                // added.
                if (!TextUtils.isEmpty("Baidu")) {
                    intent.putExtra("acTitle", "Baidu");
                }
                stack.toWeb(intent);
                break;
            }
            case R.id.btn_show_permission: {
                // Asks for the phone-state permission; the callback ignores the result.
                Permissions.requestPhoneState(new Permissions.PermissionCallback(){
                    @Override
                    public void onResult(boolean granted) {

                    }
                });
                break;
            }
            case R.id.btn_show_net: {
                // Builds an asynchronous GET request; build must come before execute, and the
                // callback only receives onFinish, which does nothing.
                new ChannelInfo.BuilderNet()
                        .setUrl("msvr://search?中国")
                        .useGet()
                        .async()
                        .setCallback(new NetCallback(){
                            @Override
                            public void onFinish() {
                            }
                        })
                        .build()
                        .execute();
                break;
            }
            case R.id.btn_db: {
                // Writes a string to the session-level preferences and logs it read back; null is
                // the default if the key is missing.
                AppPreferences.getInstance().put("key1", "我是hehe测试数据");
                Logger.d("读取数据session " + AppPreferences.getInstance().getString("key1", null));
                // userStore is a separate store, so the same key holds an int here; the log shows
                // 555, or -1 if nothing was saved.
                AppPreferences.getInstance().userStore.put("key1", 555);
                Logger.d("读取数据user " + AppPreferences.getInstance().userStore.get("key1", -1));
                break;
            }

            // Ids not listed above are ignored.
            default:
                break;
        }
    }
}
