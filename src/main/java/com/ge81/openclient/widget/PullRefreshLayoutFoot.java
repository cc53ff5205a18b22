/*
 * A centered TextView footer that stores one tip text per state number and shows the tip for its
 * current state. state starts at 0, and STATE_LOADING is 4. startLoadDelay switches it to the
 * loading tip after 300 ms. Callers check checkCanLoading before starting a load.
 */
package com.ge81.openclient.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer row of a load-more list: shows the tip text set for its state; a load starts after a
 * short delay and shows the loading tip.
 */
public class PullRefreshLayoutFoot extends TextView {

    private static final int STATE_LOADING = 4;
    private static final long LOAD_DELAY = 300;

    private final SparseArray<String> tips = new SparseArray<>();
    private int state;

    public PullRefreshLayoutFoot(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setTipText(int state, String text) {
        tips.put(state, text);
        // A tip for any other state is only stored, and is shown when the footer reaches that
        // state.
        if (this.state == state) {
            setText(text);
        }
    }

    /**
     * True when a load is asked for and none is running.
     */
    public boolean checkCanLoading(boolean loadMore) {
        // For example, loadMore true with state 0 gives true; with state 4 it gives false.
        return loadMore && state != STATE_LOADING;
    }

    public void startLoadDelay() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state changes only when this runs, so during the 300 ms delay
                // checkCanLoading still returns true.
                state = STATE_LOADING;
                // With no loading tip set, get returns null and the footer shows empty text.
                setText(tips.get(STATE_LOADING));
            }
        }, LOAD_DELAY);
    }
}
