package com.bradeno.square.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SquareDetailFragmentTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The detail page of a post whose author has no photo (the page loads a null avatar URL). */
    @Test
    public void detailOfAuthorWithoutPhotoOpens() {
        StandIn.server().store().insert("squarePosts", DataStore.row("dynamicsid", "4501", "partyid", "4501",
                "operatorid", "op4501", "realname", "老赵", "partyname", "老赵", "imageurl", "", "topicid", "1",
                "topicname", "路况", "istop", "0", "isdelete", "0", "sourcetype", "1", "dynamictype", "1",
                "praisecount", "0", "discusscount", "0", "inputdate", "2026-12-17 08:00:00",
                "createdate", "2026-12-17 08:00:00", "content", "无头像的路况", "files", new ArrayList<Object>()));
        Activity main = StandIn.startLoggedIn("detail4a", "123456");
        main.findViewById(R.id.linear2).performClick();
        StandIn.settle();
        RefreshListFragment latest = null;
        for (Fragment f : InnerMessageFragmentTest.square(main).getChildFragmentManager().getFragments()) {
            if (f instanceof RefreshListFragment) {
                latest = (RefreshListFragment) f;
            }
        }
        int row = 0;
        while (!"无头像的路况".equals(((SquareMessageEntity) latest.adapter.getItem(row)).getContent())) {
            row++;
        }
        latest.listView.performItemClick(null, latest.listView.getHeaderViewsCount() + row, 0);
        Activity detail = StandIn.next(main);
        assertEquals("无头像的路况", ((TextView) detail.findViewById(R.id.content_text)).getText().toString());
        assertEquals("老赵", ((TextView) detail.findViewById(R.id.owner_name_text)).getText().toString());
    }
}
