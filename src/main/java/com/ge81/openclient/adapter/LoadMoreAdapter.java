/*
 * Keeps a list of items for a RecyclerView and, when load-more is on and the list is not empty,
 * adds one footer row (a PullRefreshLayoutFoot) after them. getItemCount and getItemViewType
 * together reserve the last position for the footer with view type 10000. onCreateViewHolder wraps
 * the one shared footer view for that type and lets the subclass build every other holder.
 * onBindViewHolder skips the footer and, for items, stores adapter and position in the holder
 * before calling onBindItem. The private constructor turns load-more on, builds the footer and
 * adds a scroll listener that starts footer loading once the footer row is the last one visible.
 */
package com.ge81.openclient.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ge81.openclient.R;
import com.ge81.openclient.utils.ResourceUtils;
import com.ge81.openclient.widget.PullRefreshLayoutFoot;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter {

    /**
     * Item rows always get type 0 because getItemViewType is final, so this value alone tells the
     * footer apart.
     */
    private static final int VIEW_TYPE_FOOTER = 10000;

    private OnLoadMoreListener loadMoreListener;
    /**
     * One footer view shared by every FooterViewHolder; only the private constructor creates it.
     */
    protected PullRefreshLayoutFoot footer;
    /**
     * When false, no footer row is counted and the scroll listener returns at once; the public
     * constructor leaves it false.
     */
    protected boolean loadMoreEnabled;
    protected List<T> items = new ArrayList<T>();
    protected RecyclerView recyclerView;

    /**
     * 创建实际的ViewHolder对象，由子类实现
     */
    public abstract BaseViewHolder createItemViewHolder();

    /**
     * 绑定具体要显示的数据
     *
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder  {

        /**
         * Null until bind runs; footer holders are never bound, so theirs stays null.
         */
        private LoadMoreAdapter adapter;
        protected int position;

        /**
         * Called just before onBindItem, so subclasses read the current position there.
         */
        final void bind(LoadMoreAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        public BaseViewHolder(View itemView) {
            super(itemView);

            // A listener is only added when the item view has none; clicks before the first bind
            // find a null adapter and do nothing.
            if(!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(adapter != null && adapter.loadMoreListener != null) {
                            OnLoadMoreListener listener = adapter.loadMoreListener;
                            LoadMoreAdapter owner = adapter;
                        }
                    }
                });
            }
        }

        protected abstract void onBindItem();

    }

    /**
     * Its onBindItem is empty, and onBindViewHolder returns before binding footer views anyway.
     */
    final class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBindItem() {

        }
    }
    /**
     * For the footer type, triggerFooterLoad runs first, so creating the footer holder can itself
     * start loading before any scroll happens.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // type == 10000则表示是footer布局
        if(viewType == VIEW_TYPE_FOOTER) {
            triggerFooterLoad();
            viewHolder = new FooterViewHolder(footer);
        } else {
            viewHolder = createItemViewHolder();
        }
        return viewHolder;
    }

    /**
     * Same branching as onCreateViewHolder, returning the narrower holder type.
     */
    private BaseViewHolder createHolder(int viewType) {
        if(viewType == VIEW_TYPE_FOOTER) {
            triggerFooterLoad();
            return new FooterViewHolder(footer);
        }
        return createItemViewHolder();
    }

    /**
     * Leaves loadMoreEnabled false and footer null, so no footer row is counted and the footer
     * branches are not reached.
     */
    public LoadMoreAdapter() {
    }

    /**
     * rv must be attached to a context, since the footer is built from it and the scroll listener
     * is added to it.
     */
    private LoadMoreAdapter(@Nullable RecyclerView rv) {
        loadMoreEnabled = true;
        recyclerView = rv;

        // The footer spans the full list width and takes its own height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        footer = new PullRefreshLayoutFoot(recyclerView.getContext());
        footer.setLayoutParams(params);
        String text = ResourceUtils.getString(R.string.pull_refresh_007);
        footer.setTipText(4, text);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Sized to the span count on the first staggered-grid scroll and reused on later
            // scrolls.
            int[] lastPositions;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getChildCount() <= 0)
                    return;
                if (!loadMoreEnabled)
                    return;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The last child the layout manager holds; its adapter position serves as the last
                // visible one for non-staggered layouts.
                View view = layoutManager.getChildAt(recyclerView.getChildCount() - 1);
                if (view == null)
                    return;
                int lastVisibleItemPosition = 0;
                // Each span of a staggered grid reports its own last visible position; the largest
                // wins, e.g. spans reporting 7 and 9 give 9.
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) layoutManager;
                    if (lastPositions == null)
                        lastPositions = new int[slm.getSpanCount()];

                    slm.findLastVisibleItemPositions(lastPositions);
                    lastVisibleItemPosition = findMax(lastPositions);
                } else {
                    lastVisibleItemPosition = layoutManager.getPosition(view);
                }

                // Continues only when the last visible row is the final adapter position; e.g. 20
                // items plus the footer give 21 rows, so position 20.
                if (lastVisibleItemPosition != getItemCount() - 1)
                    return;

                if(view instanceof PullRefreshLayoutFoot) {
                    PullRefreshLayoutFoot pfoot = (PullRefreshLayoutFoot) view;
                    // The load check is made on the footer field while loading starts on the
                    // attached view; every footer holder wraps that same field.
                    if(footer.checkCanLoading(true)) {
                        pfoot.startLoadDelay();
                    }
                }
            }

            // Starts from the first entry, so the array must hold at least one element.
            private int findMax(int[] lastPositions) {
                int max = lastPositions[0];
                for (int value : lastPositions) {
                    if (value > max) {
                        max = value;
                    }
                }
                return max;
            }
        });
    }

    /**
     * Starts a delayed load only when the footer reports it may load, and returns the footer
     * either way.
     */
    private PullRefreshLayoutFoot triggerFooterLoad() {
        if(footer.checkCanLoading(true)) {
            footer.startLoadDelay();
        }
        return footer;
    }

    public final PullRefreshLayoutFoot getFooter() {
        return footer;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Footer views return early; item holders get adapter and position through bind and then draw
     * themselves in onBindItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (viewHolder.itemView instanceof PullRefreshLayoutFoot) {
            return;
        }
        viewHolder.bind(this, position);
        viewHolder.onBindItem();
    }

    /**
     * Like onBindViewHolder but only stores adapter and position, without calling onBindItem.
     */
    private void bindHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder.itemView instanceof PullRefreshLayoutFoot) {
            return;
        }
        viewHolder.bind(this, position);
    }


    /**
     * Five items with load-more on give 6; no items give 0, so a footer never shows alone.
     */
    @Override
    public final int getItemCount() {
        int count = 0;

        // 开启footer加载更多,则count==1
        if(loadMoreEnabled && items.size() > 0) {
            count += 1;
        }

        return items.size() + count;
    }

    /**
     * With five items and load-more on, getItemCount is 6, so position 5 gets the footer type.
     */
    @Override
    public final int getItemViewType(int position) {
        // 如果footer加载更多开启,并且items.size()>0,则最后一项是footer
        if(loadMoreEnabled && items.size() > 0 && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }

        // 默认ViewType为0表示正常视图
        return 0;
    }

    private static int getFooterCount() {
        return 1;
    }

    private static int getHeaderCount() {
        return 0;
    }

    private static int getEmptyViewCount() {
        return 0;
    }

    /**
     * The index must be below the current size, so this cannot append at the end; a null element
     * or bad index is ignored without notifying.
     */
    private void insertItem(int index, T element) {
        if (element != null && index >= 0 && index < items.size()) {
            items.add(index, element);
            notifyItemInserted(index);
        }
    }

    /**
     * Notifies a change at the new last index, e.g. with 3 items before, index 3.
     */
    private void addItem(T element) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(element);
        notifyItemChanged(items.size() - 1);
    }

    /**
     * 向末尾添加数据
     *
     * @param list
     */
    private void appendItems(List<T> list) {
        // A null or empty list changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 插入数据不通知Adapter更改
     *
     * @param element
     */
    private void insertItemQuietly(int index, T element) {
        // Unlike insertItem, index may equal the size, which appends; the caller must notify the
        // adapter itself.
        if (element != null && index >= 0 && index <= items.size()) {
            items.add(index, element);
        }
    }
    /**
     * 插入数据不通知Adapter更改
     *
     * @param list
     */
    private void insertItemsQuietly(int index, List<T> list) {
        // A null list or an index outside 0..size is ignored; elements inside the list are not
        // checked for null.
        if (list != null && index >= 0 && index <= items.size()) {
            items.addAll(index, list);
        }
    }

    /**
     * 插入元素不通知Adapter更改
     *
     * @param element
     */
    private void addItemQuietly(T element) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(element);
    }

    /**
     * 插入元素不通知Adapter更改
     *
     * @param list
     */
    private void addItemsQuietly(List<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // list must not be null, as ArrayList.addAll throws on null.
        items.addAll(list);
    }

    private void removeItemAt(int index) {
        // An out-of-range index is ignored without notifying.
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
    }

    private void removeItem(T element) {
        if (items != null) {
            // Removes only the first equal element; the full refresh runs even when nothing
            // matched.
            items.remove(element);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given list, so later edits to the caller's list do not reach the adapter; the
     * returned list is the adapter's own, so editing it changes the rows without a notification.
     */
    private List<T> resetItems(List<T> list) {
        if (list == null) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(list);
        }
        notifyDataSetChanged();

        return items;
    }

    /**
     * Returns the live list, not a copy; changes to it need a manual notify.
     */
    private List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    private void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    private void addAllItems(List<T> list) {
        // Same as appendItems: null or empty input is ignored and anything else triggers a full
        // refresh.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same as resetItems: null gives an empty list, anything else is copied, then a full refresh.
     */
    private List<T> setItems(List<T> list) {
        if (list == null) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(list);
        }

        notifyDataSetChanged();

        return items;
    }
}
