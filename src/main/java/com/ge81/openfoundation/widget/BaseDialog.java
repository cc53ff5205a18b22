/*
 * Builds a DialogFragment from one shared base layout. bindViews puts either a ready contentView
 * or an inflated content layout in the content frame, then one Button per configured text in the
 * button row. The setters return this for chaining and must all run before the view is created,
 * because bindViews reads the fields once. show looks up the top activity itself, a click's index
 * comes from its tag, and applyLayoutParams runs at onStart. A subclass that overrides
 * onCreateView, as LoadingDialog does, skips bindViews entirely.
 */
package com.ge81.openfoundation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.ge81.openfoundation.R;
import com.ge81.openfoundation.app.ActivityStack;

/**
 * A dialog fragment made of a content layout above a row of buttons. It shows on the top
 * activity. A button click tells the listener the button's index and dismisses the dialog unless
 * the listener returns true; the cancel button only dismisses.
 */
public class BaseDialog extends DialogFragment implements View.OnClickListener {

    public interface OnButtonClickListener {
        /**
         * @return true keeps the dialog open
         */
        boolean onButtonClick(int which);
    }

    /**
     * 0 means no content layout; contentView, when set, takes precedence.
     */
    protected int contentLayoutResId;
    protected View contentView;
    protected OnButtonClickListener listener;
    /**
     * String resource ids, one per button in order; the empty default hides the button row.
     */
    private int[] buttonTexts = new int[0];
    /**
     * Matched to buttonTexts by position: a shorter array leaves the remaining buttons without an
     * id, and extra entries are ignored.
     */
    private int[] buttonIds = new int[0];
    /**
     * One LayoutParams object shared by every button; width 0 and weight 1 split the row equally.
     */
    private final LinearLayout.LayoutParams buttonParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    private final List<DialogInterface.OnDismissListener> onDismissListeners = new ArrayList<>();

    /**
     * The no-title style is set here because a style only takes effect when the dialog is created.
     */
    public BaseDialog(@LayoutRes int contentLayoutResId) {
        this.contentLayoutResId = contentLayoutResId;
        setStyle(STYLE_NO_TITLE, 0);
    }

    public BaseDialog setContentLayout(@LayoutRes int contentLayoutResId) {
        this.contentLayoutResId = contentLayoutResId;
        return this;
    }

    public BaseDialog setButtonTexts(@StringRes int... buttonTexts) {
        // The array is kept by reference, so changes to it made before the view is built change
        // the buttons.
        this.buttonTexts = buttonTexts;
        return this;
    }

    public BaseDialog setButtonIds(int... buttonIds) {
        this.buttonIds = buttonIds;
        return this;
    }

    public BaseDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Adds a listener: the dialog's own and the one its opener sets are both told of the dismissal.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Listeners accumulate and are never removed, so adding the same listener twice notifies
        // it twice.
        onDismissListeners.add(onDismissListener);
    }

    public void show() {
        show(null);
    }

    /**
     * Shows on the top activity when it is a FragmentActivity; a dialog already shown stays as it is.
     */
    public void show(String tag) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity && !isAdded()) {
            // showNow commits synchronously, so isAdded is true and the views exist once this
            // returns.
            showNow(((FragmentActivity) activity).getSupportFragmentManager(), tag);
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Dismisses a dialog that is shown; one never shown has nothing to dismiss.
     */
    @Override
    public void dismiss() {
        if (isAdded()) {
            // Allowing state loss lets it dismiss after the activity has saved its state, where a
            // plain commit would throw.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_base, container, false);
        bindViews(root);
        return root;
    }

    /**
     * Puts the content and the buttons into the dialog's root view.
     */
    protected void bindViews(ViewGroup container) {
        FrameLayout content = container.findViewById(R.id.base_dialog_content);
        if (contentView != null) {
            content.addView(contentView);
        } else if (contentLayoutResId != 0) {
            // attachToRoot true puts the inflated layout straight into the content frame.
            LayoutInflater.from(getContext()).inflate(contentLayoutResId, content, true);
        }
        LinearLayout buttons = container.findViewById(R.id.base_dialog_buttons);
        for (int i = 0; i < buttonTexts.length; i++) {
            Button button = new Button(getContext());
            button.setText(buttonTexts[i]);
            // The boxed index in the tag is what onClick reports; a button's optional id does not
            // change it.
            button.setTag(i);
            if (i < buttonIds.length) {
                button.setId(buttonIds[i]);
            }
            button.setOnClickListener(this);
            buttons.addView(button, buttonParams);
        }
        // GONE rather than INVISIBLE, so an empty row takes no space.
        buttons.setVisibility(buttonTexts.length > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or no window yet the attributes are left untouched.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            applyLayoutParams(params);
            window.setAttributes(params);
        }
    }

    /**
     * Sets the dialog window's size and place; the default keeps the window's own.
     */
    public void applyLayoutParams(WindowManager.LayoutParams params) {
    }

    @Override
    public void onClick(View v) {
        // Checked first, so a button given the cancel id dismisses without reaching the listener
        // even though it carries an index tag.
        if (v.getId() == R.id.base_dialog_button_cancel) {
            dismissAllowingStateLoss();
        } else if (v.getTag() instanceof Integer) {
            // Without a listener every indexed button just dismisses.
            if (listener == null || !listener.onButtonClick((Integer) v.getTag())) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each added listener runs in the order it was added.
        for (DialogInterface.OnDismissListener onDismissListener : onDismissListeners) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
