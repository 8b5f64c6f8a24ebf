package com.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import basic.ProtbufClient;
import bradeno.com.database.LocalStore;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.pratylibrary.ui.LoginNewActivity;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.standin.ContactRoutes;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.bradeno.tradeowner.contact.ui.BradenoCommActivity;
import com.bradeno.tradeowner.contact.ui.BroadcastDetailActivity;
import com.bradeno.tradeowner.contact.ui.MessageCentreTest;
import com.bradeno.tradeowner.contact.ui.RecommendedActivity;
import com.bradeno.view.LJTitleBar;
import com.bradeno.tradeowner.session.SessionHelper;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.tfmessage.ui.ChatActivity;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;
import com.business.messaging.PrefsHelper;
import com.business.model.ClientType;
import com.galdezo.chlogistics.phone.R;
import com.google.protobuf.ByteString;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.junit.After;
import com.bradeno.testsupport.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** The push client end to end: the app logs in, a Moquette broker on this machine carries the messages. */
@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    private static final String TOPIC = ClientType.LJ_OWNER.getAndroidClient();
    private static Server broker;
    private static BlockingConnection server;

    @BeforeClass
    public static void startBroker() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        // BaseUrlConfig.initConfig takes the broker's host from the stand-in's address and its port from this setting
        StandIn.server();
        System.setProperty("bradeno.mqtt.port", String.valueOf(port));
        MQTT mqtt = new MQTT();
        mqtt.setHost("127.0.0.1", port);
        mqtt.setClientId("push-server");
        server = mqtt.blockingConnection();
        server.connect();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        server.disconnect();
        broker.stopServer();
        System.clearProperty("bradeno.mqtt.port");
    }

    @After
    public void logout() {
        BusinessClient.getInstance().logout();
    }

    @Test
    public void pushedMessageIsStoredAndNotified() throws Exception {
        login();
        publish("-s", 3000, "10000", "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\",\"notifyContent\":\"已卸货\",\"tradeId\":\"t1\",\"tradeNumber\":\"N1\"}");
        waitFor(() -> !LocalStore.getInstance().getRecordsByTypes("op1", 0, 10, new String[] { "tradeMessage" }).isEmpty());
        assertEquals("已卸货", LocalStore.getInstance().getRecordsByTypes("op1", 0, 10, new String[] { "tradeMessage" }).get(0).getAsString("content"));
        Notification notification = waitForNotification();
        assertEquals("交易消息", shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void pushedBatchStoresItsMessagesPastAGoodsSubscription() throws Exception {
        login();
        publish("-s", message(3000, "10000", "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\","
                        + "\"notifyContent\":\"已装货\",\"tradeId\":\"t2\",\"tradeNumber\":\"N2\"}"),
                message(3000, "10000", "{\"messageType\":\"goodsPushMessage\",\"notifyTitle\":\"货源\",\"notifyContent\":\"杭州到苏州\"}"));
        // the batch is read from its end: the subscription comes first and is left out, the trade message is still stored
        waitFor(() -> LocalStore.getInstance().getRecordsByTypes("op1", 0, 10, new String[] { "tradeMessage" }).stream()
                .anyMatch(row -> "已装货".equals(row.getAsString("content"))));
    }

    @Test
    public void pushedBatchNotifiesItsTradeMessagePastANoticeWithoutTitle() throws Exception {
        login();
        publish("-s", message(3000, "10000", "{\"messageType\":\"broadcastMessage\",\"notifyContent\":\"运价调整\",\"broadcastid\":\"b3\","
                        + "\"subMessageType\":\"text\"}"),
                message(3000, "10000", "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\","
                        + "\"notifyContent\":\"已卸货\",\"tradeId\":\"t3\",\"tradeNumber\":\"N3\"}"));
        // the notice has no title and shows nothing; the trade message after it is still notified
        assertEquals("交易消息", shadowOf(waitForNotification()).getContentTitle().toString());
    }

    @Test
    public void twoPushedMessagesShowTwoNotifications() throws Exception {
        login();
        publish("-s", 3000, "10000", "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\",\"notifyContent\":\"已装货\",\"tradeId\":\"t4\",\"tradeNumber\":\"N4\"}");
        publish("-s", 3000, "10000", "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\",\"notifyContent\":\"已卸货\",\"tradeId\":\"t4\",\"tradeNumber\":\"N4\"}");
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 2);
    }

    @Test
    public void tappingNotificationOpensScreenOfItsGotoCode() throws Exception {
        login();
        AppManager.getAppManager().addActivity(Robolectric.buildActivity(Activity.class).get());
        publish("-s", 3000, "10000", "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\",\"notifyContent\":\"已卸货\",\"tradeId\":\"t1\",\"tradeNumber\":\"N1\"}");
        waitForNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WayBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t1", opened.getStringExtra("tradeid"));
    }

    @Test
    public void kickedMessageLogsTheAppOutToTheLoginScreen() throws Exception {
        startLoggedIn("p23kick");
        final BusinessClient client = BusinessClient.getInstance();
        publish("-m", 6002, "10000", "");
        waitFor(() -> client.loggedIn == null && !client.subscribed);
        assertNull(PrefsHelper.getLoginInfo(RuntimeEnvironment.getApplication()));
        StandIn.settle();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !LoginNewActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue("no login screen", next != null);
    }

    @Test
    public void chatPushedByAnotherUserOpensFromTheMessageCentreWithItsMessageAndIsAnswered() throws Exception {
        startLoggedIn("p23chat");
        publish("-s", 2000, "op23", "明天装货吗");
        waitFor(() -> !LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(), "op23", 1, -1).isEmpty());
        Activity chat = MessageCentreTest.openCategory(5);
        ListAdapter messages = ((ListView) chat.findViewById(R.id.listv_chat)).getAdapter();
        assertEquals("明天装货吗", ((com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage) messages
                .getItem(messages.getCount() - 1)).getContent());
        server.subscribe(new Topic[] { new Topic("#", QoS.AT_LEAST_ONCE) });
        ((EditText) chat.findViewById(R.id.chatting_content_text)).setText("好的，明天见");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        assertEquals("op23", receiveContaining("好的，明天见").getReceiverId());
    }

    @Test
    public void pushedNoticeOpensItsDetailAndSharesItsOwnText() throws Exception {
        startLoggedIn("p23notice");
        ContactRoutes.addBroadcast(StandIn.server().store(), "b23", "运价通知", "本周运价下调");
        publish("-s", 3000, "10000", "{\"messageType\":\"broadcastMessage\",\"notifyContent\":\"运价调整\",\"broadcastid\":\"b23\","
                + "\"imgUrl\":\"img/b23.jpg\",\"subMessageType\":\"text\"}");
        waitFor(() -> !LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1,
                new String[] { AppConstants.broadcastMessageKey }).isEmpty());
        Activity notices = MessageCentreTest.openCategory(8);
        ((ListView) notices.findViewById(R.id.message_listview)).performItemClick(null, 0, 0);
        Activity detail = StandIn.next(notices);
        assertTrue(String.valueOf(detail), detail instanceof BroadcastDetailActivity);
        assertTrue(detail.getIntent().getStringExtra("url").endsWith("tf_broadcast.html?bid=b23"));
        ((LJTitleBar) detail.findViewById(R.id.lj_title)).getRightView().performClick();
        assertTrue(StandIn.next(detail) instanceof ShareActivity);
        assertEquals("运价通知", ShareConfig.title);
        assertEquals("本周运价下调", ShareConfig.content);
    }

    @Test
    public void pushedFriendRecommendationAndWalletMessagesShowUnreadInTheMessageCentreWhichOpensTheRecommendations() throws Exception {
        startLoggedIn("p23recom");
        Map<String, Object> friend = ShellRoutes.addAccount(StandIn.server().store(), "p23friend", "", "13700002302", "周八", "0.00");
        for (String amount : new String[] { "88.50", "1" }) {
            publish("-s", 3000, "10000", "{\"messageType\":\"walletMessage\",\"notifyTitle\":\"钱包消息\",\"notifyContent\":\"收到转账\","
                    + "\"amount\":\"" + amount + "\",\"tradeNumber\":\"W" + amount + "\"}");
        }
        waitFor(() -> LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 2,
                new String[] { AppConstants.walletMessageKey }).size() == 2);
        ActivityController<BradenoCommActivity> centre = Robolectric.buildActivity(BradenoCommActivity.class).setup();
        StandIn.settle();
        // the recommendation arrives with the centre open and adds its row
        publish("-s", 3000, "10000", "{\"messageType\":\"friendsRecommendMessage\",\"partyList\":[{\"partyId\":\""
                + friend.get("partyid") + "\",\"nickName\":\"周八\",\"headImage\":\"\",\"recommendType\":\"老乡\","
                + "\"recommendReason\":\"浙江老乡\"}]}");
        ListView rows = centre.get().findViewById(R.id.message_listview);
        waitFor(() -> row(rows, ContactItem.TYPE_CODE_14) >= 0);
        assertEquals("好友推荐", rowText(centre.get(), ContactItem.TYPE_CODE_14, R.id.message_index_name).getText().toString());
        // both wallet messages are unread, whatever their amounts
        assertEquals("2", badge(centre.get(), ContactItem.TYPE_CODE_9));
        assertEquals("1", badge(centre.get(), ContactItem.TYPE_CODE_14));
        Activity recommended = MessageCentreTest.openCategory(centre.get(), 14);
        assertTrue(String.valueOf(recommended), recommended instanceof RecommendedActivity);
        ListView friends = recommended.findViewById(R.id.rm_list);
        assertEquals(friend.get("partyid"), ((com.bradeno.tradeowner.contact.entity.ChatMessage) friends.getAdapter()
                .getItem(friends.getHeaderViewsCount())).getExtra());
        // back in the centre the recommendations are read
        recommended.finish();
        centre.pause().stop().restart().resume();
        assertEquals("", badge(centre.get(), ContactItem.TYPE_CODE_14));
        // a long press and 删除 delete the recommendations: the centre opened again has no row for them
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, row(rows, ContactItem.TYPE_CODE_14), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.login_tips).performClick();
        StandIn.settle();
        centre.pause().stop().destroy();
        ListView reopened = Robolectric.buildActivity(BradenoCommActivity.class).setup().get().findViewById(R.id.message_listview);
        StandIn.settle();
        assertEquals(-1, row(reopened, ContactItem.TYPE_CODE_14));
    }

    /** the unread badge of the centre's row of the category, "" when hidden */
    private static String badge(Activity centre, int type) {
        TextView unread = rowText(centre, type, R.id.message_index_unread);
        return unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "";
    }

    /** a text of the centre's row of the category */
    private static TextView rowText(Activity centre, int type, int id) {
        ListView list = centre.findViewById(R.id.message_listview);
        return list.getAdapter().getView(row(list, type), null, list).findViewById(id);
    }

    /** the position of the centre's row of the category, -1 when there is none */
    private static int row(ListView list, int type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ContactItem) list.getAdapter().getItem(i)).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void chatMessageSentFromChatActivityReachesTheBroker() throws Exception {
        login();
        server.subscribe(new Topic[] { new Topic("#", QoS.AT_LEAST_ONCE) });
        int id = MessageServiceFacade.getInstance().findOrCreateConversation("p2", "op2", "李四");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("conversationId", id)).setup().get();
        StandIn.settle();
        ((EditText) chat.findViewById(R.id.chatting_content_text)).setText("明天装货");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        assertEquals("op2", receiveContaining("明天装货").getReceiverId());
    }

    @Test
    public void pictureSentFromChatActivityIsUploadedAndReachesTheBroker() throws Exception {
        login();
        server.subscribe(new Topic[] { new Topic("#", QoS.AT_LEAST_ONCE) });
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "r3pick.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        int id = MessageServiceFacade.getInstance().findOrCreateConversation("p3", "op3", "王五");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("conversationId", id)).setup().get();
        StandIn.settle();
        chat.findViewById(R.id.app_panel_send_picture_btn).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
        assertEquals("op3", receiveContaining(",Picture,").getReceiverId());
    }

    @Test
    public void voiceHeldInChatActivityIsRecordedUploadedAndReachesTheBrokerWithItsDuration() throws Exception {
        // the microphone delivers 8000 samples a second
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                SystemClock.sleep(sizeInShorts / 8);
                return sizeInShorts;
            }
        });
        login();
        server.subscribe(new Topic[] { new Topic("#", QoS.AT_LEAST_ONCE) });
        int id = MessageServiceFacade.getInstance().findOrCreateConversation("p4", "op4", "赵六");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("conversationId", id)).setup().get();
        StandIn.settle();
        chat.findViewById(R.id.chatting_mode_btn).performClick();
        View voice = chat.findViewById(R.id.voice_record_bt);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10000, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1300);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10000, 0));
        ProtbufClient.ClientMsg sent = receiveContaining(",Audio,");
        assertEquals("op4", sent.getReceiverId());
        assertTrue(sent.getContent().toStringUtf8(), sent.getContent().toStringUtf8().matches("img/chat\\d+,Audio,1"));
    }

    /** the next message on the broker whose content holds the text */
    private static ProtbufClient.ClientMsg receiveContaining(String text) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Message message = server.receive(100, TimeUnit.MILLISECONDS);
            if (message != null) {
                message.ack();
                ProtbufClient.ClientMsg sent = ProtbufClient.ClientMsg.parseFrom(message.getPayload());
                if (sent.getContent().toStringUtf8().contains(text)) {
                    return sent;
                }
            }
        }
        throw new AssertionError("no message with " + text + " reached the broker");
    }

    /** The app's own way in (launcher, login screen, MainActivity); its login connects the push client. */
    private static void startLoggedIn(String account) throws Exception {
        StandIn.startLoggedIn(account, "123456");
        waitFor(() -> BusinessClient.getInstance().subscribed);
    }

    /** What the party library stores after a login, then the login callback's connect. */
    private static BusinessClient login() throws Exception {
        LoginEntity entity = new LoginEntity();
        entity.setOperatorid("op1");
        entity.setPartyid("p1");
        entity.setPartyname("货主");
        entity.setOperator("张三");
        entity.setApp_stoken("token1");
        LoginResponse response = new LoginResponse();
        response.setData(entity);
        LoginManager.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), response, "owner", "", "", true);
        SessionHelper.connectAndSubscribe();
        final BusinessClient client = BusinessClient.getInstance();
        waitFor(() -> client.subscribed);
        return client;
    }

    /** From the sender fid to the logged-in operator. */
    private static void publish(String suffix, int mtype, String fid, String body) throws Exception {
        publish(suffix, message(mtype, fid, body));
    }

    private static ProtbufClient.ClientMsg message(int mtype, String fid, String body) {
        return ProtbufClient.ClientMsg.newBuilder().setMtype(mtype).setBody(ByteString.copyFromUtf8(body)).setMsgid("m1")
                .setFid(fid).setTid(BradenoCommUtil.getOperId()).setTime(1).build();
    }

    /** One batch of messages, as the push server sends what it has gathered. */
    private static void publish(String suffix, ProtbufClient.ClientMsg... list) throws Exception {
        ProtbufClient.Msgs msgs = ProtbufClient.Msgs.newBuilder().addAllMsgList(Arrays.asList(list)).build();
        byte[] pack = ProtbufClient.MsgsPack.newBuilder().setCompressMsg(0).setBody(msgs.toByteString()).build().toByteArray();
        server.publish(TOPIC + suffix, pack, QoS.AT_LEAST_ONCE, false);
    }

    private static Notification waitForNotification() throws Exception {
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() > 0);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(50);
        }
    }
}
