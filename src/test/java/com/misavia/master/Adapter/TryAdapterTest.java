/*
 * Exercises TryAdapter through an anonymous subclass whose onCreateViewHolder wraps the view from
 * getView. MainActivity serves as a themed context for inflating rows.
 */
package com.misavia.master.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.misavia.andevindodiary.Activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class TryAdapterTest {

    @Test
    public void countsTheListAndInflatesRowsForTheParent() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        TryAdapter<RecyclerView.ViewHolder> adapter = new TryAdapter<RecyclerView.ViewHolder>(
                activity, Arrays.asList("monday", "tuesday")) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getView(parent)) { };
            }
        };
        // The item count equals the size of the list given to the constructor, here 2.
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        // getView must inflate a TextView with layout params from the parent's type, without
        // attaching it. RecyclerView refuses holder views that already have a parent when they are
        // created.
        View row = adapter.getView(parent);
        assertTrue(row instanceof TextView);
        assertTrue(row.getLayoutParams() instanceof FrameLayout.LayoutParams);
        assertNull(row.getParent());
        assertEquals(0, parent.getChildCount());
    }
}
