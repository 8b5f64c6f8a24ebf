package com.bradeno.tradeowner.tfmessage.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bradeno.com.database.LocalStore;

/**
 * One-to-one chat opened as the profile page opens it (conversation from MessageServiceFacade.findOrCreateConversation).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void textIsStoredAndSentButAnEmptyMessageIsNot() {
        StandIn.startLoggedIn("t5chat", "123456");
        Map<String, Object> peer = ShellRoutes.addAccount(StandIn.server().store(), "t5peer", "", "13900000005", "李四", "0.00");
        String peerOperator = (String) peer.get("operatorid");
        int id = MessageServiceFacade.getInstance().findOrCreateConversation((String) peer.get("partyid"), peerOperator, "李四");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("conversationId", id)).setup().get();
        StandIn.settle();

        chat.findViewById(R.id.chatting_send_btn).performClick();
        StandIn.settle();
        assertEquals(0, LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), peerOperator, 10, -1).size());

        ((EditText) chat.findViewById(R.id.chatting_content_text)).setText("明天装货");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        StandIn.settle();
        List<ContentValues> records = LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), peerOperator, 10, -1);
        assertEquals(1, records.size());
        assertEquals("明天装货", records.get(0).getAsString("content"));
        // no push connection in the tests: the send was tried and its failure recorded
        assertEquals(AppConstants.unsetValue, records.get(0).getAsString("sendStatus"));
    }

    @Test
    public void deleteInASentMessagesMenuRemovesItWithoutSendingItAgain() {
        StandIn.startLoggedIn("t5chatd", "123456");
        String peer = (String) ShellRoutes.addAccount(StandIn.server().store(), "t5peerd", "", "13900000017", "赵六", "0.00").get("operatorid");
        int id = MessageServiceFacade.getInstance().findOrCreateConversation(null, peer, "赵六");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("conversationId", id)).setup().get();
        StandIn.settle();
        ((EditText) chat.findViewById(R.id.chatting_content_text)).setText("明天装货");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        StandIn.settle();

        chat.messageAdapter.getView(0, null, chat.listView).findViewById(R.id.chatting_content_text).performLongClick();
        ArrayList<View> items = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(items, "删除", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        StandIn.settle();
        assertEquals(0, LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), peer, 10, -1).size());
        assertEquals(0, chat.messageAdapter.getCount());
    }

    @Test
    public void aNewIntentForAnotherConversationShowsAndSendsToThatOne() {
        StandIn.startLoggedIn("t5chatn", "123456");
        String first = (String) ShellRoutes.addAccount(StandIn.server().store(), "t5peera", "", "13900000015", "张三", "0.00").get("operatorid");
        String second = (String) ShellRoutes.addAccount(StandIn.server().store(), "t5peerb", "", "13900000016", "王五", "0.00").get("operatorid");
        int firstId = MessageServiceFacade.getInstance().findOrCreateConversation(null, first, "张三");
        int secondId = MessageServiceFacade.getInstance().findOrCreateConversation(null, second, "王五");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("conversationId", firstId)).setup();
        StandIn.settle();

        controller.newIntent(new Intent().putExtra("conversationId", secondId));
        StandIn.settle();
        ChatActivity chat = controller.get();
        assertEquals("王五", ((LJTitleBar) chat.findViewById(R.id.chat_title)).getActionText().getText().toString());
        ((EditText) chat.findViewById(R.id.chatting_content_text)).setText("几点到");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        StandIn.settle();
        assertEquals(1, LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), second, 10, -1).size());
        assertEquals(0, LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), first, 10, -1).size());
    }
}
