package com.bradeno.tradeowner.contact.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bradeno.com.database.LocalStore;

/**
 * Follows and friends: the two follow lists, adding a friend by search, recommendations and the
 * remark on a followed party.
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
        assertEquals(1, ((FriendDetailFragment) fous.fragments.get(0)).friendEntities.size());
        assertEquals(1, ((FriendDetailFragment) fous.fragments.get(1)).friendEntities.size());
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

    @Test
    public void recommendedFriendIsListed() {
        StandIn.startLoggedIn("t5recom", "123456");
        Map<String, Object> friend = party("t5recfriend");
        ContentValues values = new ContentValues();
        values.put("tooperid", BradenoCommUtil.getOperId());
        values.put("owner", BradenoCommUtil.getOperId());
        values.put("messagetype", AppConstants.friendsRecommendMessageKey);
        values.put("content", "t5recfriend");
        values.put("amount", "");
        values.put("from_to", (String) friend.get("partyid"));
        LocalStore.getInstance().insertRecord(values);

        RecommendedActivity recommended = Robolectric.buildActivity(RecommendedActivity.class).setup().get();
        assertEquals(1, recommended.friendList.size());
        assertEquals(friend.get("partyid"), recommended.friendList.get(0).getExtra());
    }
}
