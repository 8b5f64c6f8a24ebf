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

import basic.ProtbufClient;
import bradeno.com.database.LocalStore;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.tradeowner.session.SessionHelper;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageService2;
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
import org.robolectric.shadows.ShadowAudioRecord;

/** Push jobs end to end: the app logs in, a Moquette broker on this machine carries the messages. */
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
        publish("-s", 3000, "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\",\"notifyContent\":\"已卸货\",\"tradeId\":\"t1\",\"tradeNumber\":\"N1\"}");
        waitFor(() -> !LocalStore.getInstance().getRecordsByTypes("op1", 0, 10, new String[] { "tradeMessage" }).isEmpty());
        assertEquals("已卸货", LocalStore.getInstance().getRecordsByTypes("op1", 0, 10, new String[] { "tradeMessage" }).get(0).getAsString("content"));
        Notification notification = waitForNotification();
        assertEquals("交易消息", shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void tappingNotificationOpensScreenOfItsGotoCode() throws Exception {
        login();
        AppManager.getAppManager().addActivity(Robolectric.buildActivity(Activity.class).get());
        publish("-s", 3000, "{\"messageType\":\"tradeMessage\",\"appType\":\"tradeOwner\",\"notifyTitle\":\"交易消息\",\"notifyContent\":\"已卸货\",\"tradeId\":\"t1\",\"tradeNumber\":\"N1\"}");
        waitForNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WayBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t1", opened.getStringExtra("tradeid"));
    }

    @Test
    public void kickedMessageLogsClientOut() throws Exception {
        final BusinessClient client = login();
        publish("-m", 6002, "");
        waitFor(() -> client.loggedIn == null && !client.subscribed);
        assertNull(PrefsHelper.getLoginInfo(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void chatMessageSentFromChatActivityReachesTheBroker() throws Exception {
        login();
        server.subscribe(new Topic[] { new Topic("#", QoS.AT_LEAST_ONCE) });
        int id = MessageService2.getInstance().countMatches("p2", "op2", "李四");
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
        int id = MessageService2.getInstance().countMatches("p3", "op3", "王五");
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
        int id = MessageService2.getInstance().countMatches("p4", "op4", "赵六");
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

    private static void publish(String suffix, int mtype, String body) throws Exception {
        ProtbufClient.Msgs msgs = ProtbufClient.Msgs.newBuilder().addMsgList(ProtbufClient.ClientMsg.newBuilder()
                .setMtype(mtype).setBody(ByteString.copyFromUtf8(body)).setMsgid("m1").setFid("10000").setTid("op1").setTime(1)).build();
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
