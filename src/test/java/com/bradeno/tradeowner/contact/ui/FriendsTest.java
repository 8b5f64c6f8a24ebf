package com.bradeno.tradeowner.contact.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Follows and friends: the two follow lists, adding a friend by search and the remark on a
 * followed party (pushed recommendations: PushClientTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    private static Map<String, Object> party(String name) {
        return ShellRoutes.addAccount(StandIn.server().store(), name, "", "137" + Math.abs(name.hashCode() % 100000000), name, "0.00");
    }

    private static Map<String, Object> me(String name) {
        return StandIn.server().store().find("accounts", "partyname", name);
    }

    @Test
    public void followListsShowWhomIFollowAndWhoFollowsMe() {
        StandIn.startLoggedIn("t5fous", "123456");
        DataStore store = StandIn.server().store();
        Object mine = me("t5fous").get("partyid");
        store.insert("focus", DataStore.row("relationshipid", "500901", "frompartyid", mine, "topartyid", party("t5star").get("partyid")));
        store.insert("focus", DataStore.row("relationshipid", "500902", "frompartyid", party("t5fan").get("partyid"), "topartyid", mine));

        FriendFousActivity fous = Robolectric.buildActivity(FriendFousActivity.class).setup().get();
        StandIn.settle();
        // the rows the lists show
        assertEquals(1, ((FriendDetailFragment) fous.fragments.get(0)).friendAdapter.getCount());
        assertEquals(1, ((FriendDetailFragment) fous.fragments.get(1)).friendAdapter.getCount());
    }

    @Test
    public void addFriendSearchFindsThePartyByMobile() {
        StandIn.startLoggedIn("t5search", "123456");
        Map<String, Object> friend = party("t5friend");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        add.findViewById(R.id.tv_go_search).performClick();
        SearchFriendActivity search = (SearchFriendActivity) StandIn.next(add);
        search.searchBar.setText((String) friend.get("mobilenumber"));
        search.searchBar.getRightButton().performClick();
        StandIn.settle();
        assertEquals(friend.get("partyid"), search.friendList.get(0).getPartyid());
        assertEquals(1, search.resultListView.getCount());
        // searching again empties the rows before the reply, and the list view must know it
        search.searchBar.getRightButton().performClick();
        assertEquals(0, search.resultListView.getCount());
    }

    @Test
    public void remarkIsSavedForAFollowedParty() {
        StandIn.startLoggedIn("t5remark", "123456");
        Map<String, Object> focus = StandIn.server().store().insert("focus", DataStore.row("relationshipid", "500903",
                "frompartyid", me("t5remark").get("partyid"), "topartyid", party("t5remarked").get("partyid"), "remark", ""));
        Activity remark = Robolectric.buildActivity(RemarkActivity.class, new Intent().putExtra("relationshipid", "500903")).setup().get();
        ((EditText) remark.findViewById(R.id.et_remark_content)).setText("老王");
        remark.findViewById(R.id.btn_submit).performClick();
        StandIn.settle();
        assertEquals("老王", focus.get("remark"));
    }
}
