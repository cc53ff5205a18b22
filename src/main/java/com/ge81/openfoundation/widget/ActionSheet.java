/*
 * Shows a bottom-anchored dialog fragment with a list of text rows, an optional title and an
 * optional cancel row. Chained setters fill the title, items, cancel text and layout before the
 * sheet is shown. onCreateView inflates the layout and bindViews fills it, while onStart sizes the
 * window to full width at the screen bottom. onClick hands item taps to the listener and dismisses
 * the sheet. The show helpers take the top activity from ActivityStack and show the sheet only
 * when that activity is a FragmentActivity.
 */
package com.ge81.openfoundation.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ge81.openfoundation.AppHolder;
import com.ge81.openfoundation.R;
import com.ge81.openfoundation.app.ActivityStack;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 动作列表
 *
 */
@SuppressLint({"ValidFragment"})
public final class ActionSheet extends DialogFragment implements View.OnClickListener {

  // Used for the dialog window width in onStart.
  public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

  // Called by onClick after an item row is tapped and before the sheet is dismissed.
  public interface Callback {
    boolean confirm();
  }

  protected CharSequence title;
  protected List<CharSequence> items;
  // Holds one null entry per item added by the append methods; setItems and setItemList reset it
  // to null.
  protected List<Object> tags;
  protected Callback listener;
  protected CharSequence cancelText;
  // Makes bindViews bind each inflated view only once; onDestroyView clears it.
  protected boolean initialized;

  // Inflated in onCreateView and parsed again in bindViews. It must contain the
  // action_sheet_item_cancel and action_sheet_item_title views, because bindViews uses both
  // without null checks.
  protected int layoutResId = getDefaultLayout();

  // Starts cancelable with the default sheet theme; the no-argument form is what the fragment
  // manager uses to recreate the fragment.
  public ActionSheet() {
    setCancelable(true);
    setStyle(DialogFragment.STYLE_NORMAL, getDefaultStyle());
  }

  // Zero for either id falls back to the default. For example, configure(0, myStyle) keeps
  // action_sheet_default but applies myStyle.
  private void configure(@LayoutRes int layoutResId, @StyleRes int styleResId) {
    if (layoutResId != 0) {
      this.layoutResId = layoutResId;
    } else {
      this.layoutResId = getDefaultLayout();
    }
    setCancelable(true);
    if (styleResId == 0) {
      setStyle(DialogFragment.STYLE_NORMAL, getDefaultStyle());
    } else {
      setStyle(DialogFragment.STYLE_NORMAL, styleResId);
    }
  }

  @LayoutRes
  private static int getDefaultLayout() {
    return R.layout.action_sheet_default;
  }

  @StyleRes
  private static int getDefaultStyle() {
    return R.style.themeDefaultActionSheet;
  }

  // Copies the layout, texts and listener into a new instance, but the items and tags lists are
  // shared by reference. Appending to one sheet's list therefore changes the other's. The
  // cancelable flag and style come from the new instance's constructor, not from this one.
  private ActionSheet copy() {
    ActionSheet out = new ActionSheet();
    out.layoutResId = layoutResId;
    out.title = title;
    out.items = items;
    out.listener = listener;
    out.tags = tags;
    out.cancelText = cancelText;
    return out;
  }

  private ActionSheet cancelable() {
    setCancelable(true);
    return this;
  }

  private ActionSheet setCancelText(CharSequence cancelText) {
    this.cancelText = cancelText;
    return this;
  }

  // Reads the string through the fragment's own resources, so the fragment must already be
  // attached to a context; 0 clears the text.
  private ActionSheet setCancelTextRes(@StringRes int cancelTextResId) {
    if (cancelTextResId != 0) {
      this.cancelText = getText(cancelTextResId);
    } else {
      this.cancelText = null;
    }
    return this;
  }

  private ActionSheet setTitle(@Nullable CharSequence title) {
    this.title = title;
    return this;
  }

  // Resolved through AppHolder's context, so this works before the fragment is attached; 0 clears
  // the title.
  private ActionSheet setTitleRes(@StringRes int titleResId) {
    if (titleResId != 0) {
      this.title = AppHolder.getInstance().context.getText(titleResId);
    } else {
      this.title = null;
    }
    return this;
  }

  // A null list is ignored and leaves items and tags as they were; otherwise the list is kept by
  // reference and tags is reset.
  private ActionSheet setItemList(@NonNull List<CharSequence> itemList) {
    if (itemList != null) {
      this.items = itemList;
      this.tags = null;
    }
    return this;
  }

  // Wraps the varargs array in a fixed-size list backed by that array, and drops any tags.
  public ActionSheet setItems(@NonNull CharSequence... items) {
    this.items = Arrays.asList(items);
    this.tags = null;
    return this;
  }

  // Null or empty text adds nothing. Each added item gets a null tag, so when both lists start
  // empty their positions line up.
  private ActionSheet appendItemText(@NonNull String item) {
    if (TextUtils.isEmpty(item)) {
      return this;
    }
    if (items == null) {
      items = new LinkedList<>();
    }
    if (tags == null) {
      tags = new LinkedList<>();
    }
    items.add(item);
    tags.add(null);
    return this;
  }

  // Same outcome as appendItemText: null or empty text adds nothing.
  private ActionSheet appendItemTextIfSet(@NonNull String item) {
    if (!TextUtils.isEmpty(item)) {
      if (items == null) {
        items = new LinkedList<>();
      }
      if (tags == null) {
        tags = new LinkedList<>();
      }
      items.add(item);
      tags.add(null);
    }
    return this;
  }

  // Id 0 adds nothing; otherwise the string is resolved through AppHolder's context and added with
  // a null tag.
  private ActionSheet appendItemRes(@StringRes int itemResId) {
    if (itemResId == 0) {
      return this;
    }
    if (items == null) {
      items = new LinkedList<>();
    }
    if (tags == null) {
      tags = new LinkedList<>();
    }
    items.add(AppHolder.getInstance().context.getString(itemResId));
    tags.add(null);
    return this;
  }

  private ActionSheet appendItemResIfSet(@StringRes int itemResId) {
    if (itemResId != 0) {
      if (items == null) {
        items = new LinkedList<>();
      }
      if (tags == null) {
        tags = new LinkedList<>();
      }
      items.add(AppHolder.getInstance().context.getString(itemResId));
      tags.add(null);
    }
    return this;
  }

  // Replaces any earlier listener; with null, item taps only dismiss the sheet.
  public ActionSheet setListener(Callback listener) {
    this.listener = listener;
    return this;
  }

  // Before inflating, any old action_sheet_container view found in the container is removed, so it
  // does not stay beside the new one.
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    if (container != null) {
      View old = container.findViewById(R.id.action_sheet_container);
      if (old != null) {
        container.removeView(old);
      }
    }
    View out = inflater.inflate(layoutResId, container, false);
    // The layout's root must be a ViewGroup, because it is cast before binding.
    bindViews((ViewGroup) out);
    return out;
  }

  // A sheet shown again gets a new view, which bindViews binds afresh.
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    initialized = false;
  }

  // Window attributes are set before super.onStart shows the dialog: full width, wrap-content
  // height, pinned to the bottom, with the sheet animation.
  @Override
  public void onStart() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      DisplayMetrics d = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
      WindowManager.LayoutParams p = window.getAttributes();
      p.width = MATCH_PARENT;
      p.height = WindowManager.LayoutParams.WRAP_CONTENT;
      p.gravity = Gravity.BOTTOM;
      window.setAttributes(p);
      window.setWindowAnimations(R.style.defaultActionSheetAnimation);
    }
    super.onStart();
  }

  // Nothing is shown if the top activity is null or not a FragmentActivity.
  private void showWithoutTag() {
    Activity ctxt = ActivityStack.getInstance().getTopActivity();
    if (ctxt instanceof FragmentActivity) {
      FragmentActivity activity = (FragmentActivity) ctxt;
      show(activity.getSupportFragmentManager(), "");
    }
  }

  private void showWithTag(String tag) {
    Activity ctxt = ActivityStack.getInstance().getTopActivity();
    if (ctxt instanceof FragmentActivity) {
      FragmentActivity activity = (FragmentActivity) ctxt;
      show(activity.getSupportFragmentManager(), tag);
    }
  }

  // Runs once per view; later calls return at once until onDestroyView. Every item slot is hidden
  // first, then only the slots that are needed are shown.
  private void bindViews(ViewGroup container) {
    if (initialized) {
      return;
    }
    initialized = true;
    // When cancelable, the cancel row dismisses through onClick and shows cancelText if one is
    // set, or else keeps the layout's own text. When not cancelable, the dialog ignores back and
    // outside taps and the cancel row is hidden.
    if (isCancelable()) {
      TextView itemCancel = container.findViewById(R.id.action_sheet_item_cancel);
      itemCancel.setOnClickListener(this);
      itemCancel.setClickable(true);
      if (!TextUtils.isEmpty(cancelText)) {
        itemCancel.setText(cancelText);
      }
    } else {
      getDialog().setCancelable(false);
      container.findViewById(R.id.action_sheet_item_cancel).setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(title)) {
      ((TextView) container.findViewById(R.id.action_sheet_item_title)).setText(title);
    } else {
      container.findViewById(R.id.action_sheet_item_title).setVisibility(View.GONE);
    }
    // Any of these four rows may be absent from the layout, and the null checks below allow for
    // that.
    TextView itemFirst = container.findViewById(R.id.action_sheet_item_first);
    TextView itemDetail = container.findViewById(R.id.action_sheet_item_detail);
    TextView itemLast = container.findViewById(R.id.action_sheet_item_last);
    TextView itemOne = container.findViewById(R.id.action_sheet_item_one);
    if (itemFirst != null) {
      itemFirst.setVisibility(View.GONE);
    }
    if (itemDetail != null) {
      itemDetail.setVisibility(View.GONE);
    }
    if (itemLast != null) {
      itemLast.setVisibility(View.GONE);
    }
    if (itemOne != null) {
      itemOne.setVisibility(View.GONE);
    }
    // With no items, only the title and cancel rows can remain visible.
    int itemCount = items != null ? items.size() : 0;
    if (itemCount == 0) {
      return;
    }
    // A single item goes in the action_sheet_item_one row if the layout has it, or else in the
    // detail row. Its tag 0 is the position that onClick reads.
    if (itemCount == 1) {
      if (itemOne != null) {
        itemDetail = itemOne;
      }
      if (itemDetail == null) {
        // 没有 ID 等于 action_sheet_item_detail 的 TextView
        Log.e("ActionSheet", "没有找到 ID 等于 action_sheet_item_detail 的 TextView");
        return;
      }
      itemDetail.setText(items.get(0));
      itemDetail.setTag(0);
      itemDetail.setOnClickListener(this);
      itemDetail.setClickable(true);
      itemDetail.setVisibility(View.VISIBLE);
      return;
    }
    // For two or more items, the layout XML is scanned for the detail TextView so its attributes
    // can style the new rows. When the loop breaks, the parser stays on that tag, and
    // Xml.asAttributeSet reads from there.
    XmlResourceParser parser = getResources().getLayout(layoutResId);
    boolean containsDetailItem = false;
    try {
      int eventType = parser.next();
      while (eventType != XmlResourceParser.END_DOCUMENT) {
        if (eventType == XmlResourceParser.START_TAG
                && parser.getName().equals("TextView")
                && parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0)
                == R.id.action_sheet_item_detail) {
          containsDetailItem = true;
          break;
        }
        eventType = parser.next();
      }
    } catch (Exception e) {

    }
    // If the layout has no detail TextView, no item rows are shown for two or more items.
    if (containsDetailItem) {
      AttributeSet attrs = Xml.asAttributeSet(parser);
      // For example, with 4 items and both the first and last rows present, item 0 goes in
      // itemFirst. Items 1 and 2 become new TextViews added at index detailViewIndex+1 and
      // detailViewIndex+2, and item 3 goes in itemLast.
      int detailViewIndex = container.indexOfChild(itemDetail);
      TextView itemX = null;
      for (int i = 0; i < itemCount; ++i) {
        if (i == 0 && itemFirst != null) {
          itemX = itemFirst;
        } else if (i == itemCount - 1 && itemLast != null) {
          itemX = itemLast;
        } else {
          itemX = new TextView(getContext(), attrs);
          container.addView(itemX,
                  i + detailViewIndex,
                  new LinearLayout.LayoutParams(getContext(), attrs));
        }
        // Rows built from the detail tag's attributes would take its id. Clearing every row's id
        // keeps several views from sharing one id, and onClick finds them by tag instead.
        itemX.setId(View.NO_ID);
        itemX.setText(items.get(i));
        // The tag is the item's position in items, which onClick reads as a Number.
        itemX.setTag(i);
        itemX.setOnClickListener(this);
        itemX.setClickable(true);
        itemX.setVisibility(View.VISIBLE);
      }
    }
    // Reached after the scan whether or not it threw, so the parser opened above is released here.
    parser.close();
  }

  // The cancel row and any view tagged with a Number dismiss the sheet; an item row tells the
  // listener first. Views with no numeric tag leave it open.
  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId != R.id.action_sheet_item_cancel) {
      Object tag = v.getTag();
      if (tag == null || !(tag instanceof Number)) {
        return;
      }
      // The position is the row index that bindViews stored as the tag.
      int position = ((Number) tag).intValue();
      if (tags != null) {
        tags.get(position);
      }
      if (listener != null) {
        listener.confirm();
      }
    }
    // The state-loss variant still dismisses after the activity has saved its state.
    dismissAllowingStateLoss();
  }

  // A back or outside-tap cancel just closes the dialog and does not call the listener.
  @Override
  public void onCancel(DialogInterface dialog) {
  }

}
