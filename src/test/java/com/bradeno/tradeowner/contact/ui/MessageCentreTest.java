package com.bradeno.tradeowner.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.EditText;
import android.widget.ListView;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.galdezo.chlogistics.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bradeno.com.database.LocalStore;

/**
 * The message centre over the local store: categories, their lists and the feedback assistant
 * (pushed notices, chats and recommendations: PushClientTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    private static void record(String type, String nickName, String sendStatus) {
        ContentValues values = new ContentValues();
        values.put("owner", BradenoCommUtil.getOperId());
        values.put("messagetype", type);
        values.put("content", type + " 内容");
        values.put("datetime", String.valueOf(System.currentTimeMillis()));
        values.put("status", "0");
        values.put("nickname", nickName);
        values.put("sendstatus", sendStatus);
        LocalStore.getInstance().insertRecord(values);
    }

    /** Taps the message centre's row of the given category (5: a chat) and returns the screen it opened. */
    public static Activity openCategory(int type) {
        BradenoCommActivity centre = Robolectric.buildActivity(BradenoCommActivity.class).setup().get();
        StandIn.settle();
        return openCategory(centre, type);
    }

    /** Taps the row of the category in an open message centre. */
    public static Activity openCategory(Activity centre, int type) {
        ListView list = centre.findViewById(R.id.message_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContactItem) list.getAdapter().getItem(i)).getType() == type) {
                list.performItemClick(null, i, i);
                return StandIn.next(centre);
            }
        }
        throw new AssertionError("no category " + type + " among " + list.getAdapter().getCount());
    }

    @Test
    public void tradeCategoryListsItsMessagesMarksThemReadAndTapsOfOtherAppsDoNotCrash() {
        StandIn.startLoggedIn("t5centre", "123456");
        record(AppConstants.tradeMessageKey, "T100", "");
        record(AppConstants.discountMessageKey, "T200", "");

        Activity trade = openCategory(2);
        assertTrue(String.valueOf(trade), trade instanceof BradenoWalletMessageActivity);
        assertEquals(0, LocalStore.getInstance().countUnreadByTypes(BradenoCommUtil.getOperId(),
                AppConstants.tradeMessageKey, AppConstants.discountMessageKey));
        ListView list = trade.findViewById(R.id.lvmessage_wallet);
        assertEquals(2, list.getAdapter().getCount());
        // the newest, a discount, opens an order screen of another app by class name
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 0, 0);
    }

    @Test
    public void feedbackAssistantSendsTextAndStoresIt() {
        StandIn.startLoggedIn("t5assist", "123456");
        record(AppConstants.feedbackMessageKey, "", "");

        Activity assistant = openCategory(7);
        assertTrue(String.valueOf(assistant), assistant instanceof YIAssitantActivity);
        ((EditText) assistant.findViewById(R.id.assit_edit)).setText("司机联系不上");
        StandIn.settle();
        assistant.findViewById(R.id.bt_assit_send).performClick();
        StandIn.settle();
        assertEquals(1, StandIn.server().store().findAll("feedback", "request", "司机联系不上").size());
        boolean stored = false;
        for (ContentValues values : LocalStore.getInstance().getFeedbackRecords(BradenoCommUtil.getOperId(), 0, 10)) {
            stored |= "司机联系不上".equals(values.getAsString("content"));
        }
        assertTrue(stored);
    }

    @Test
    public void aRetriedImageUploadStoresItsNewStatus() throws Exception {
        StandIn.startLoggedIn("t5retry", "123456");
        record(AppConstants.feedbackMessageKey, "", "");
        String image = File.createTempFile("feedback", ".jpg").getPath();
        ContentValues failed = new ContentValues();
        failed.put("owner", BradenoCommUtil.getOperId());
        failed.put("messagetype", AppConstants.feedbackMessageKey);
        failed.put("content", image);
        failed.put("chattype", AppConstants.contentTypeImage);
        failed.put("status", "1");
        failed.put("sendstatus", "0");
        int rid = LocalStore.getInstance().insertRecord(failed);

        YIAssitantActivity assistant = (YIAssitantActivity) openCategory(7);
        // the picked image whose upload failed is tapped to send it again
        assistant.selectedImages = new ArrayList<String>(Collections.singletonList(image));
        assistant.onImageClick(image);
        StandIn.settle();
        String status = null;
        for (ContentValues values : LocalStore.getInstance().getFeedbackRecords(BradenoCommUtil.getOperId(), 0, 10)) {
            if (values.getAsInteger("rid") == rid) {
                status = values.getAsString("sendStatus");
            }
        }
        assertEquals("1", status);
    }
}
