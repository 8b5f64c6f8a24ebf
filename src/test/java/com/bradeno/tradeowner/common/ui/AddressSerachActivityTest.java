package com.bradeno.tradeowner.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bradeno.testsupport.StandIn;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddressSerachActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** Publish form → 始发地 picker → search over the region library; an empty search lists nothing. */
    @Test
    public void searchFromPickerReturnsRegionOfLibraryAndEmptySearchListsNothing() {
        Activity main = StandIn.startLoggedIn("t8addr", "123456");
        main.findViewById(R.id.trade_delivery_btnpublish).performClick();
        Activity publish = StandIn.next(main);
        StandIn.settle();
        publish.findViewById(R.id.ljtable_start).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(publish).getNextStartedActivityForResult();
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, toPicker.intent).setup().get();
        ((LJTitleBar) picker.findViewById(R.id.mAddressTitleBar)).getCloseIcon().performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(picker).getNextStartedActivityForResult();
        AddressSerachActivity search = Robolectric.buildActivity(AddressSerachActivity.class, toSearch.intent)
                .setup().get();
        ListView list = search.findViewById(R.id.auto_search_lsv);

        search.searchBar.getEditText().setText(" ");
        assertEquals(0, list.getAdapter().getCount());

        search.searchBar.getEditText().setText("杭州");
        assertTrue(list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        assertEquals(1, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertTrue(picked.getStringExtra("value"), picked.getStringExtra("value").contains("杭州"));

        shadowOf(picker).receiveResult(toSearch.intent, 1, picked);
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals(picked.getStringExtra("value"), shadowOf(picker).getResultIntent().getStringExtra("value"));
    }
}
