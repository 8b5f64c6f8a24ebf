package com.bradeno.square.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.ui.activity.SquareDetailActivity;
import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bradeno.com.database.LocalStore;

@RunWith(RobolectricTestRunner.class)
public class InnerMessageFragmentTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    static SquareMainFragment square(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SquareMainFragment) {
                return (SquareMainFragment) f;
            }
        }
        return null;
    }

    /**
     * With the owner role hiding the radio (ListenerHub), the popup opens the caller's inner messages,
     * reading them clears the square badge; a tap marks one read and opens its post.
     */
    @Test
    public void innerMessagesListReplyAndOpenItsPost() {
        DataStore store = StandIn.server().store();
        Activity main = StandIn.startLoggedIn("inner4a", "123456");
        Map<String, Object> me = store.find("accounts", "partyname", "inner4a");
        store.insert("squarePosts", DataStore.row("dynamicsid", "4401", "content", "国道"));
        store.insert("squareMessages", DataStore.row("messageid", "4401", "msgtype", "1", "msgcontent", "路况如何",
                "msgstatus", "1", "realname", "老李", "partyname", "老李", "beoperatorid", me.get("operatorid"),
                "sourceid", "4401", "sourcetype", "1", "sourcecontent", "国道", "imageurl", "", "relationid", "",
                "createdate", "2026-12-17 08:00:00", "inputdate", "2026-12-17 08:00:00"));
        ContentValues pushed = new ContentValues();
        pushed.put("owner", BradenoCommUtil.getOperId());
        pushed.put("messagetype", "squareMessage");
        pushed.put("status", "0");
        LocalStore.getInstance().insertRecord(pushed);
        main.findViewById(R.id.linear2).performClick();
        StandIn.settle();
        main.findViewById(R.id.iv_more).performClick();
        square(main).menuPopup.getContentView().findViewById(R.id.tv_inner_message).performClick();
        Activity inner = StandIn.next(main);
        assertEquals(View.GONE, main.findViewById(R.id.rl_radio).getVisibility());

        ListView list = (ListView) inner.findViewById(R.id.message_list);
        assertEquals(1, list.getAdapter().getCount());
        View badge = main.findViewById(R.id.iv_unread_dot);
        for (int i = 0; i < 5 && badge.getVisibility() != View.GONE; i++) {
            StandIn.settle();
        }
        assertEquals(View.GONE, badge.getVisibility());
        list.performItemClick(null, 0, 0);
        StandIn.settle();
        assertEquals("0", store.find("squareMessages", "messageid", "4401").get("msgstatus"));
        assertEquals(SquareDetailActivity.class.getName(),
                shadowOf(inner).getNextStartedActivity().getComponent().getClassName());
    }
}
