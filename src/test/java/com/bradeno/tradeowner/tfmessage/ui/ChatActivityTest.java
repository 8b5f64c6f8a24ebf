package com.bradeno.tradeowner.tfmessage.ui;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
