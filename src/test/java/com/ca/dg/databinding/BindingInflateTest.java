/*
 * Inflates two data binding layouts with the application's inflater and no parent. The activity
 * layout's generated binding must expose its id'd views in their layout nesting and be found again
 * from its root view. The item layout's binding must show a GoddessRank's fields as text once
 * pending bindings run.
 */
package com.ca.dg.databinding;

import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.ca.dg.R;
import com.ca.dg.model.anchor.GoddessRank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void activityLayoutInflatesToItsBindingWithTheBoundViews() {
        ActivityAutoBacRoadBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_auto_bac_road, null, false);
        assertNotNull(binding.roadBead);
        // In the layout, roadBead sits directly inside roadBeadScroll.
        assertSame(binding.roadBeadScroll, binding.roadBead.getParent());
        // The root view leads back to this same binding instance, not a new one.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void itemLayoutBindsItsModelIntoTheViews() {
        GoddessItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.goddess_item_layout, null, false);
        GoddessRank rank = new GoddessRank();
        rank.setNickname("Lily");
        rank.setAmount(12500);
        binding.setRank(rank);
        // Bindings are applied later by default. Without this call the text views would not yet
        // show the rank.
        binding.executePendingBindings();
        assertEquals("Lily", binding.nicknameText.getText().toString());
        // The amount 12500 is shown as plain digits, with no separators.
        assertEquals("12500", binding.amountText.getText().toString());
    }
}
