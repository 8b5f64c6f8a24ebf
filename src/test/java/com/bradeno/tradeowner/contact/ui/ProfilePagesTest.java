package com.bradeno.tradeowner.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.view.LJTitleBar;
import com.bradeno.tradeowner.tfmessage.ui.ChatActivity;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.ui.fragment.DynamicListFragment;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import bradeno.com.database.LocalStore;

/**
 * Profile pages: PartyInfoLoader opens them from the friend search, the
 * embedded DynamicListFragment lists the party's own posts, and another party can be followed and remarked.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    private static void post(Map<String, Object> author, String id) {
        StandIn.server().store().insert("squarePosts", DataStore.row("dynamicsid", id, "partyid", author.get("partyid"),
                "operatorid", author.get("operatorid"), "realname", author.get("realname"), "partyname", author.get("partyname"),
                "imageurl", "", "topicid", "1", "topicname", "路况", "istop", "0", "isdelete", "0", "sourcetype", "1",
                "dynamictype", "1", "address", "", "praisecount", "0", "discusscount", "0", "collectcount", "0",
                "content", "今天堵车", "inputdate", "2026-12-17 08:00:00", "createdate", "2026-12-17 08:00:00",
                "files", new ArrayList<Object>()));
    }

    /** logs in, searches the mobile number in 添加好友 and taps the one result: the profile it opens */
    private static Activity searchAndOpen(String mobile) {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        add.findViewById(R.id.tv_go_search).performClick();
        SearchFriendActivity search = (SearchFriendActivity) StandIn.next(add);
        search.searchBar.setText(mobile);
        search.searchBar.getRightButton().performClick();
        StandIn.settle();
        search.resultListView.performItemClick(null, search.resultListView.getHeaderViewsCount(), 0);
        return StandIn.next(search);
    }

    /** the posts the profile's dynamics tab (square DynamicListFragment) shows */
    private static String firstPost(Activity profile) {
        for (Fragment f : ((FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicListFragment) {
                return ((SquareMessageEntity) ((DynamicListFragment) f).getListView().getAdapter().getItem(0)).getDynamicsid();
            }
        }
        throw new AssertionError("no dynamics tab");
    }

    @Test
    public void anotherPartysProfileOpensFromSearchWithItsPosts() {
        Map<String, Object> other = ShellRoutes.addAccount(StandIn.server().store(), "r3other", "", "13700000391", "赵六", "0");
        post(other, "r3p1");
        StandIn.startLoggedIn("r3stranger", "123456");
        Activity profile = searchAndOpen("13700000391");
        assertTrue(String.valueOf(profile), profile instanceof StrangerInfoActivity);
        assertEquals("r3p1", firstPost(profile));
        profile.findViewById(R.id.add_focus).performClick();
        StandIn.settle();
        Map<String, Object> focus = StandIn.server().store().find("focus", "frompartyid",
                StandIn.server().store().find("accounts", "partyname", "r3stranger").get("partyid"));
        assertEquals(other.get("partyid"), focus.get("topartyid"));
        // once followed, the remark of the relationship can be edited
        profile.findViewById(R.id.tv_remark).performClick();
        Intent remark = shadowOf(profile).getNextStartedActivity();
        assertEquals(RemarkActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals(focus.get("relationshipid"), remark.getStringExtra("relationshipid"));
    }

    @Test
    public void aSavedRemarkIsWhatTheNextRemarkEditStartsFrom() {
        ShellRoutes.addAccount(StandIn.server().store(), "r3named", "", "13700000394", "孙八", "0");
        StandIn.startLoggedIn("r3namer", "123456");
        Activity profile = searchAndOpen("13700000394");
        profile.findViewById(R.id.add_focus).performClick();
        StandIn.settle();
        profile.findViewById(R.id.tv_remark).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        Activity remark = Robolectric.buildActivity(RemarkActivity.class, edit.intent).setup().get();
        ((EditText) remark.findViewById(R.id.et_remark_content)).setText("老孙");
        remark.findViewById(R.id.btn_submit).performClick();
        StandIn.settle();
        shadowOf(profile).receiveResult(edit.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        profile.findViewById(R.id.tv_remark).performClick();
        assertEquals("老孙", shadowOf(profile).getNextStartedActivityForResult().intent.getStringExtra("remarkContent"));
    }

    @Test
    public void chatFromAnotherPartysProfileIsAddressedToItsOperator() {
        Map<String, Object> other = ShellRoutes.addAccount(StandIn.server().store(), "p23other", "", "13700002303", "钱七", "0");
        StandIn.startLoggedIn("p23talker", "123456");
        Activity profile = searchAndOpen("13700002303");
        profile.findViewById(R.id.goto_chat).performClick();
        Activity chat = StandIn.next(profile);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        ((EditText) chat.findViewById(R.id.chatting_content_text)).setText("在吗");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        StandIn.settle();
        assertEquals(1, LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), (String) other.get("operatorid"), 10, -1).size());
    }

    @Test
    public void ownProfileOpensFromSearch() {
        StandIn.startLoggedIn("r3myself", "123456");
        Map<String, Object> me = StandIn.server().store().find("accounts", "partyname", "r3myself");
        post(me, "r3p2");
        Activity profile = searchAndOpen((String) me.get("mobilenumber"));
        assertTrue(String.valueOf(profile), profile instanceof MySelfInfoActivity);
        assertEquals("r3p2", firstPost(profile));
    }

    @Test
    public void ownOnlyPostDeletedFromItsDetailLeavesTheProfileList() {
        StandIn.startLoggedIn("r3deleter", "123456");
        Map<String, Object> me = StandIn.server().store().find("accounts", "partyname", "r3deleter");
        post(me, "r3p4");
        Activity profile = searchAndOpen((String) me.get("mobilenumber"));
        DynamicListFragment dynamics = null;
        for (Fragment f : ((FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicListFragment) {
                dynamics = (DynamicListFragment) f;
            }
        }
        dynamics.getListView().performItemClick(null, dynamics.getListView().getHeaderViewsCount(), 0);
        Activity detail = StandIn.next(profile);
        ((LJTitleBar) detail.findViewById(R.id.title_bar)).getActionIcon().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        StandIn.settle();
        assertEquals("r3p4", StandIn.server().store().find("squarePostsRemoved", "dynamicsid", "r3p4").get("dynamicsid"));
        for (int i = 0; i < dynamics.getListView().getAdapter().getCount(); i++) {
            Object item = dynamics.getListView().getAdapter().getItem(i);
            assertTrue(!(item instanceof SquareMessageEntity) || !"r3p4".equals(((SquareMessageEntity) item).getDynamicsid()));
        }
    }
}
