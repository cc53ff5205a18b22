/*
 * Builds a modal alert on BaseDialog with an optional title, message and custom view, plus one of
 * four preset button sets. Title and message each come from either a string resource or text, and
 * setting one form clears the other. bindViews picks the dialog_alert_content layout when no
 * content was given, lets the base class bind, then fills or hides each part. onClick turns the
 * alert's own button ids into negative codes for the listener and passes every other id to
 * BaseDialog.
 */
package com.ge81.openfoundation.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ge81.openfoundation.R;
import com.ge81.openfoundation.app.BaseActivity;

/**
 * 弹出框
 *
 */
@SuppressLint({"ValidFragment"})
public final class AlertDialog2 extends BaseDialog {

    // These codes are passed to listener.onButtonClick. All are below -1, which is how onClick
    // tells them apart from ids it leaves to BaseDialog.
    public static final int BUTTON_OK = -2;
    public static final int BUTTON_NO = -3;
    public static final int BUTTON_YES = -4;
    public static final int BUTTON_RETRY = -5;

    protected int titleResId;
    protected CharSequence titleText;
    protected int messageResId;
    protected CharSequence messageText;
    // Applied in bindViews, and applied at once by setMessageGravity if the message view already
    // exists.
    protected int messageGravity = Gravity.CENTER;
    // Kept after bindViews so setMessageGravity can update a dialog that is already shown.
    protected TextView messageView;
    protected int customViewResId;
    protected View customView;
    protected FrameLayout.LayoutParams customViewParams;

    // Bundle keys for the state that onSaveInstanceState writes and onCreate reads back.
    private static final String KEY_TITLE_RES_ID = "titleResId";
    private static final String KEY_TITLE_TEXT = "titleText";
    private static final String KEY_MESSAGE_RES_ID = "messageResId";
    private static final String KEY_MESSAGE_TEXT = "messageText";
    private static final String KEY_MESSAGE_GRAVITY = "messageGravity";
    private static final String KEY_CUSTOM_VIEW_RES_ID = "customViewResId";
    private static final String KEY_CUSTOM_VIEW_GRAVITY = "customViewGravity";

    public AlertDialog2() {
        super(0);
    }

    // Without a saved bundle, the values set through the setters stay as they are.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            titleResId = savedInstanceState.getInt(KEY_TITLE_RES_ID);
            titleText = savedInstanceState.getCharSequence(KEY_TITLE_TEXT, null);
            messageResId = savedInstanceState.getInt(KEY_MESSAGE_RES_ID);
            messageText = savedInstanceState.getCharSequence(KEY_MESSAGE_TEXT, null);
            messageGravity = savedInstanceState.getInt(KEY_MESSAGE_GRAVITY);
            customViewResId = savedInstanceState.getInt(KEY_CUSTOM_VIEW_RES_ID);
        }
    }

    // Only ids, texts and gravity are written; customView and customViewParams do not go into the
    // bundle.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TITLE_RES_ID, titleResId);
        outState.putCharSequence(KEY_TITLE_TEXT, titleText);
        outState.putInt(KEY_MESSAGE_RES_ID, messageResId);
        outState.putCharSequence(KEY_MESSAGE_TEXT, messageText);
        outState.putInt(KEY_MESSAGE_GRAVITY, messageGravity);
        outState.putInt(KEY_CUSTOM_VIEW_RES_ID, customViewResId);
    }

    /**
     * 设置标题
     */
    public AlertDialog2 setTitle(CharSequence titleText) {
        this.titleText = titleText;
        this.titleResId = 0;
        return this;
    }

    /**
     * 设置标题
     */
    public AlertDialog2 setTitleRes(@StringRes int titleResId) {
        this.titleText = null;
        this.titleResId = titleResId;
        return this;
    }

    /**
     * 设置消息
     */
    public AlertDialog2 setMessage(CharSequence messageText) {
        this.messageText = messageText;
        this.messageResId = 0;
        return this;
    }

    /**
     * 设置消息
     */
    public AlertDialog2 setMessageRes(@StringRes int messageResId) {
        this.messageText = null;
        this.messageResId = messageResId;
        return this;
    }

    // Updates the bound view as well as the stored value, so the call works both before and after
    // showing.
    private AlertDialog2 setMessageGravity(int messageGravity) {
        if (messageView != null) {
            messageView.setGravity(messageGravity);
        }
        this.messageGravity = messageGravity;
        return this;
    }

    /**
     * 设置自定义视图
     */
    private AlertDialog2 setCustomViewResId(@LayoutRes int customViewResId) {
        this.customViewResId = customViewResId;
        this.customView = null;
        return this;
    }

    /**
     * 设置自定义视图
     */
    private AlertDialog2 setCustomView(View customView) {
        this.customViewResId = 0;
        this.customView = customView;
        return this;
    }

    /**
     * 设置自定义视图
     */
    private AlertDialog2 setCustomView(View customView, FrameLayout.LayoutParams layoutParams) {
        this.customViewResId = 0;
        this.customView = customView;
        this.customViewParams = layoutParams;
        return this;
    }

    // Texts and ids are passed in matching order, no then yes.
    public AlertDialog2 setYesNoButtons() {
        super.setButtonTexts(R.string.no, R.string.yes);
        setButtonIds(R.id.alert_dialog_button_no, R.id.alert_dialog_button_yes);
        return this;
    }

    // The cancel button keeps BaseDialog's cancel id, so onClick passes it on to
    // BaseDialog.onClick.
    public AlertDialog2 setCancelOkButtons() {
        super.setButtonTexts(R.string.cancel, R.string.ok);
        setButtonIds(R.id.base_dialog_button_cancel, R.id.alert_dialog_button_ok);
        return this;
    }

    public AlertDialog2 setOkButton() {
        super.setButtonTexts(R.string.ok);
        setButtonIds(R.id.alert_dialog_button_ok);
        return this;
    }

    public AlertDialog2 setCancelRetryButtons() {
        super.setButtonTexts(R.string.cancel, R.string.retry);
        setButtonIds(R.id.base_dialog_button_cancel, R.id.alert_dialog_button_retry);
        return this;
    }

    // The default content layout is set before super.bindViews runs, so the base binding already
    // uses it. That layout must contain the title, message and custom-content views, because they
    // are used below without null checks.
    @Override
    protected void bindViews(ViewGroup container) {
        if (contentLayoutResId == 0 && contentView == null) {
            setContentLayout(R.layout.dialog_alert_content);
        }

        super.bindViews(container);

        // A resource id wins over text, and if neither is set the title view is hidden.
        if (titleResId != 0) {
            ((TextView) container.findViewById(R.id.alert_dialog_content_title)).setText(titleResId);
        } else if (!TextUtils.isEmpty(titleText)) {
            ((TextView) container.findViewById(R.id.alert_dialog_content_title)).setText(titleText);
        } else {
            container.findViewById(R.id.alert_dialog_content_title).setVisibility(View.GONE);
        }

        messageView = container.findViewById(R.id.alert_dialog_content_message);
        messageView.setGravity(messageGravity);
        if (messageResId != 0) {
            messageView.setText(messageResId);
        } else if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // A nonzero layout id is inflated into the frame; failing that, the given View is added,
        // with its params if set; failing both, the frame is hidden.
        FrameLayout customViewContainer = container.findViewById(R.id.alert_dialog_custom_content);
        if (customViewResId != 0) {
            ViewGroup.inflate(getContext(), customViewResId, customViewContainer);
        } else if (customView != null) {
            if (customViewParams != null) {
                customViewContainer.addView(customView, customViewParams);
            } else {
                customViewContainer.addView(customView);
            }
        } else {
            container.findViewById(R.id.alert_dialog_custom_content).setVisibility(View.GONE);
        }
    }

    // For example, tapping alert_dialog_button_yes gives which = -4. That is below -1, so the
    // dialog dismisses and the listener gets BUTTON_YES. Any other id leaves which at -1 and goes
    // to BaseDialog.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int which = -1;

        if (id == R.id.alert_dialog_button_ok) {
            which = BUTTON_OK;
        } else if (id == R.id.alert_dialog_button_yes) {
            which = BUTTON_YES;
        } else if (id == R.id.alert_dialog_button_no) {
            which = BUTTON_NO;
        } else if (id == R.id.alert_dialog_button_retry) {
            which = BUTTON_RETRY;
        }

        if (which < -1) {
            // Repeat taps that isFastMultiClick catches are dropped before both the dismiss and
            // the callback.
            if (BaseActivity.isFastMultiClick(v)) {
                return;
            }
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onButtonClick(which);
            }
        } else {
            super.onClick(v);
        }
    }

}
