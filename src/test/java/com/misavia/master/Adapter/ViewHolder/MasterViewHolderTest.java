/*
 * Checks that MasterViewHolder wires an item view's click and long click to the two listeners
 * passed in, and that it copes with null listeners.
 */
package com.misavia.master.Adapter.ViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MasterViewHolderTest {

    @Test
    public void clicksReachTheListeners() {
        List<String> calls = new ArrayList<>();
        View item = new View(RuntimeEnvironment.getApplication());
        // The holder is built and then dropped; the listeners it registered stay on the view, so
        // clicks still reach them.
        new MasterViewHolder(item, () -> calls.add("click"), () -> calls.add("long click"));
        item.performClick();
        assertTrue(item.performLongClick());
        assertEquals(List.of("click", "long click"), calls);

        View bare = new View(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(bare);
        // With null listeners a click does nothing, and a long click returns false, so it is not
        // reported as handled.
        new MasterViewHolder(bare, null, null);
        bare.performClick();
        assertFalse(bare.performLongClick());
    }
}
