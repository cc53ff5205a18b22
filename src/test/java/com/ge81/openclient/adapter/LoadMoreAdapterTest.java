/*
 * Checks that a minimal LoadMoreAdapter subclass given three names shows one row per item in a
 * RecyclerView inside a real activity.
 */
package com.ge81.openclient.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ge81.openclient.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {
    /**
     * Fills the inherited items list in its constructor and binds by the holder's position, so the
     * test depends on both being visible to subclasses.
     */
    static class Names extends LoadMoreAdapter<String> {
        private final Context context;

        Names(Context context, List<String> names) {
            this.context = context;
            items.addAll(names);
        }

        @Override
        public BaseViewHolder createItemViewHolder() {
            return new BaseViewHolder(new TextView(context)) {
                @Override
                protected void onBindItem() {
                    ((TextView) itemView).setText(items.get(position));
                }
            };
        }
    }

    @Test
    public void subclassListsItsItemsInARecyclerView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Names(activity, Arrays.asList("Ann", "Bob", "Cy")));
        // Attaching the list gives it a size, so the layout manager can create child views.
        activity.setContentView(list);
        // Idling for 0 runs the pending layout pass; three short rows all fit, so the child count
        // equals the item count.
        AppTestSupport.idle(0);
        assertEquals(3, list.getChildCount());
        assertEquals("Bob", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
