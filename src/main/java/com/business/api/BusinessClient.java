/*
 * Singleton client that runs a push-messaging session through a bound remote service
 * (MqttInterface) and receives its events through a StoreCallback receiver. init starts and binds
 * the service, and StoreServiceConnection stores the binder and signals waitLock.
 * connectWithTokenCallback records the credentials and starts a ConnectThread. That thread resets
 * the session, logs in, registers topics and saves the login info. LoginCallback and
 * SubscribeCallback set loggedIn and subscribed, which later sends and resubscribes check first.
 * Failure paths go through retry, which starts a delayed ReconnectThread until retryCount passes
 * maxRetries; incoming data is decoded in StoreCallback.onMessage and dispatched by topic suffix.
 */
package com.business.api;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import basic.ProtbufClient;

import com.business.compress.CompressionPolicy;
import com.business.messaging.MqttLogger;
import com.business.messaging.MessageHandler;
import com.business.messaging.PrefsHelper;
import com.business.model.ClientType;
import com.business.model.ConnectionState;
import com.business.model.LoginInfo;
import com.business.model.MessageCallback;
import com.business.model.MessageEncoder;
import com.business.model.SubscriberType;
import com.business.model.Subscription;
import com.business.wakeup.ScheduledRunner;
import com.mqtt.ipc.MqttInterface;
import com.mqtt.ipc.MqttReceiver;
import com.bradeno.tradedriver.common.service.BradenoService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android Push推送sdk
 */
public class BusinessClient implements PushClientApi {

    /**
     * Default endpoint; setQos overrides it, and so does the login info restored by the
     * two-argument StoreCallback constructor.
     */
    String serverHost = "mqtt.example";
    int serverPort = 8993;


    Context context;

    /**
     * When non-null, onMessage drops any message list this filter's test rejects; it is set by
     * publishMessage or by the two-argument StoreCallback constructor.
     */
    private MessageCallback messageFilter;

    String userName;
    String password;
    String sessionKey;
    org.fusesource.mqtt.client.Callback callback;
    Subscription[] subscriptions;

    /**
     * Set by ConnectThread before it talks to the service; cleared on subscribe success, login
     * failure, missing service or disconnect. While it is true, connectWithTokenCallback and retry
     * do nothing.
     */
    boolean connecting;
    /**
     * Always passed post-incremented to retry and compared there with maxRetries; reconnect and
     * subscribe success reset it to 0.
     */
    int retryCount;
    /**
     * Set false by ConnectThread before its reset disconnect and set true by ConnectCallback;
     * ConnectThread polls it for up to 5000 ms.
     */
    boolean initFinished;
    /**
     * Set when a control message reports a kick-off and cleared by onConnected; while it is set,
     * onDisconnected schedules no reconnect.
     */
    private boolean kicked;

    /**
     * Tri-state: null means no outcome is known (reset by disconnect, retry, onDisconnected and
     * onError), true follows a login success or onConnected, and false follows a login failure.
     * ConnectThread polls until it leaves null.
     */
    Boolean loggedIn = null;
    /**
     * Becomes true only in SubscribeCallback.onMessage; SubscribeThread and SubscribeCallback also
     * synchronize on this object.
     */
    Boolean subscribed = false;
    /**
     * Checked and set only while holding waitLock, so ConnectThread cannot miss the bind
     * notification.
     */
    boolean serviceBound = false;
    byte[] waitLock = new byte[0];

    MqttInterface remoteService;

    private ServiceConnection serviceConnection;

    /**
     * personalType is the type whose common topic receives outgoing messages; it is updated from
     * any PERSONAL subscription.
     */
    ClientType clientType = ClientType.LJ;
    ClientType personalType = ClientType.LJ;
    /**
     * Comma-separated topic string passed to registerCallback; it is built by ConnectThread or
     * restored from saved login info.
     */
    String topicList;

    /**
     * connectTimeout is the milliseconds ConnectThread waits for the binding; keepAlive is in
     * seconds and is cast to short when sent.
     */
    int connectTimeout = 10000;
    int keepAlive = 60;

    private int maxRetries = 10;
    /**
     * Milliseconds ReconnectThread sleeps before it reconnects.
     */
    int reconnectDelay = 10000;

    /**
     * Cleared when a ConnectThread is launched, so repeated connect calls start no second thread
     * until that thread sets it back to true after its reset step.
     */
    boolean autoReconnect = true;

    private BusinessClient() {
    }


    /**
     * Holder class: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    static class SingletonHolder {
        static BusinessClient INSTANCE = new BusinessClient();
    }

    public static BusinessClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void connectWithToken(String userName, String password, String sessionKey, ClientType type) {
        connectWithTokenCallback(userName, password, sessionKey, type, null);
    }

    @Override
    public void connect(String userName, String password, ClientType type) {
        connectWithCallback(userName, password, type, null);
    }

    @Override
    public void connectWithCallback(String userName, String password, ClientType type, org.fusesource.mqtt.client.Callback connStatus) {
        // The session key defaults to the user name.
        connectWithTokenCallback(userName, password, userName, type, connStatus);
    }

    /**
     * 登录请求
     *
     * @param userName    用户名
     * @param password    密码
     * @param sessionKey  loginKey
     * @param type        投递类型:
     * @param connStatus  连接状态回调
     */
    @Override
    public synchronized void connectWithTokenCallback(String userName, String password, String sessionKey, ClientType type, org.fusesource.mqtt.client.Callback connStatus) {
        this.clientType = type;
        this.callback = connStatus;

        this.userName = userName;
        this.password = password;
        this.sessionKey = sessionKey;

        // Ignored while a connect is in progress; an existing login reports success at once with a
        // null value and does not reconnect.
        if (!this.connecting) {
            if (loggedIn != null && loggedIn) {
                if (this.callback != null)
                    this.callback.onSuccess(null);
            } else {
                // A thread is started only when autoReconnect is true, and the flag is cleared
                // first so a concurrent call starts none.
                if (autoReconnect) {
                    autoReconnect = false;
                    MqttLogger.log("reconnect: pid-" + Process.myPid() + "|" + retryCount + "\n" + this.userName);
                    new ConnectThread(this, userName, password, connStatus, type, sessionKey).start();
                }
            }
        }
    }

    @Override
    public void logout() {
        disconnect(null);
    }

    @Override
    public void disconnect(org.fusesource.mqtt.client.Callback<Void> onDisconnection) {
        // State and saved login info are cleared before closing, so later sends fail and checks of
        // loggedIn see no login.
        loggedIn = null;
        subscribed = false;
        connecting = false;
        PrefsHelper.clearLoginInfo(context);

        // onDisconnection is only invoked when no service is bound; otherwise the close runs on a
        // DisconnectThread and this callback is not passed on.
        if (remoteService != null) {
            new DisconnectThread(this).start();

        } else {
            if (onDisconnection != null)
                onDisconnection.onSuccess(null);
        }
    }

    @Override
    public void subscribeTopics(Subscription... subscriptions) {
        if (subscriptions == null || subscriptions.length == 0)
            return;

        // Only stores the array; it takes effect at the next ConnectThread login. A null or empty
        // argument keeps the previous subscriptions.
        this.subscriptions = subscriptions;
    }

    @Override
    @Deprecated
    public void unsubscribeTopics(Subscription... subscriptions) {
        // Returns only when loggedIn is exactly false; a null state still continues.
        if (loggedIn != null && !loggedIn)
            return;
        if (subscriptions == null || subscriptions.length == 0)
            return;

        SubscriberType type;
        List<String> topicList = new ArrayList<>();
        ClientType c;
        // Builds the same per-subscription topics as ConnectThread: the android and common topics
        // of the current type plus suffix, and the subscription's own common topic when its type
        // differs. SubscribeThread registers them only after subscription succeeds.
        for (Subscription s : subscriptions) {
            type = s.getSubscriberType();
            c = s.getClientType();

            if (type == SubscriberType.PERSONAL)
                this.personalType = c;
            String suffix = type.getValue();

            topicList.add(this.clientType.getAndroidClient() + suffix);
            topicList.add(this.clientType.getCommonClient() + suffix);

            if (c != null && !c.equals(this.clientType))
                topicList.add(c.getCommonClient() + suffix);
        }

        new SubscribeThread(this, topicList).start();
    }

    /**
     * 标签重新订阅
     *
     * @param subscriberType 通知分类
     */
    @Override
    public void subscribe(SubscriberType subscriberType) {
        // Requires a completed login and subscription; otherwise it returns silently.
        if (loggedIn == null || !loggedIn) return;

        if (!subscribed) return;

        if (subscriberType == null) return;

        String suffix = subscriberType.getValue();
        String commonTopic = this.clientType.getCommonClient() + suffix;
        String androidTopic = this.clientType.getAndroidClient() + suffix;

        try {
            // The android topic is passed first, then the common one; a RemoteException is only
            // printed.
            remoteService.reconnect(androidTopic);
            remoteService.reconnect(commonTopic);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 消息监听回调
     *
     * @param filter
     */
    @Override
    public void publishMessage(MessageCallback filter) {
        this.messageFilter = filter;
    }

    /**
     * 初始化mqtt管理进程
     *
     * @param context 上下文  ,尽量使用application
     */
    @Override
    public void init(Context context) {
        this.context = context;

        MqttLogger.log("a: " + context.getApplicationInfo().processName + "-- " + Process.myPid());

        serviceConnection = new StoreServiceConnection(this, context);
        try {
            Intent intent = new Intent(context, BradenoService.class);
            context.startService(intent);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置服务器IP地址和端口
     *
     * @param host  服务器IP地址
     * @param qosNo 服务器端口
     */
    @Override
    public void setQos(String host, int qosNo) {
        this.serverHost = host;
        this.serverPort = qosNo;
    }

    /**
     * 心跳间隔
     *
     * @param second 秒
     */
    @Override
    public void setKeepAlive(int second) {
        this.keepAlive = second;
    }

    /**
     * 将消息发送到推送服务器上
     * <p>
     *
     * @param message  消息数据
     * @param callback 回调监听状态
     */
    @Override
    public void sendMessageRetained(String topic, String message, boolean retained, final org.fusesource.mqtt.client.Callback callback) {
        // This assert fires only when assertions are enabled at runtime.
        assert callback != null : "callback is null!";
        // Fails fast unless the client is both logged in and subscribed.
        if (!this.subscribed || loggedIn == null || !loggedIn) {
            callback.onFailure(new Throwable("offline! please login "));
        } else {
            byte[] bytes = MessageEncoder.buildClientMessage(topic, message, retained);

            try {
                // Bytes travel as Arrays.toString text, so {1, -2} is sent as "[1, -2]", the form
                // onMessage parses back. The target is personalType's common topic, and
                // PublishCallback relays the outcome to the caller.
                remoteService.subscribeAsync(personalType.getCommonClient(), Arrays.toString(bytes), new PublishCallback(this, callback));
            } catch (RemoteException e) {
                e.printStackTrace();
                callback.onFailure(e);
            }
        }
    }

    /**
     * 发送非保留消息
     *
     * @param message 消息包
     * @param callback  回调
     */
    @Override
    public void sendMessage(String topic, String message, final org.fusesource.mqtt.client.Callback callback) {
        sendMessageRetained( topic, message, false, callback);
    }

    /**
     * 开启或关闭日志输出
     *
     * @param autoReconnect
     */
    @Override
    public void setAutoReconnect(boolean autoReconnect) {
        // Only toggles MqttLogger.enabled; the autoReconnect field is not changed.
        MqttLogger.enabled = autoReconnect;
    }

    /**
     * Called by SubscribeCallback to send the token; it uses the same Arrays.toString text
     * encoding and prints any RemoteException.
     */
    void sendToTopic(String topic, String message) {
        byte[] bytes = MessageEncoder.buildSetUserMessage( message);

        try {
            this.remoteService.publish(topic, Arrays.toString(bytes));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void reconnect() {
        // Without a stored user name there is nothing to log in with.
        if (TextUtils.isEmpty(userName))
            return;

        this.retryCount = 0;
        // Calls retry(0) and leaves retryCount at 1 for the next failure.
        this.retry(this.retryCount++);
    }

    @Override
    public void setTimeout(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    final void retry(int timeout) {
        // loggedIn is cleared even when the guards below return early.
        loggedIn = null;
        if (this.connecting)
            return;
        // With maxRetries 10, calls with 0 through 10 start a ReconnectThread and a call with 11
        // stops.
        if (timeout > this.maxRetries || TextUtils.isEmpty(this.userName))
            return;
        new ReconnectThread(this).start();
    }

    /**
     * Receiver the remote service calls for connection events and incoming data; it updates the
     * outer client's state.
     */
    public class StoreCallback extends MqttReceiver.Stub {

        Context context;

        public StoreCallback(Context context) {
            this.context = context;
        }

        /**
         * Besides storing the context, installs a MessageHandler filter, stores the service and
         * restores credentials, endpoint, client type and topics from saved login info.
         */
        public StoreCallback(Context context, MqttInterface remoteService) {

            this.context = context;
            messageFilter = new MessageHandler(context);
            BusinessClient.this.remoteService = remoteService;
            LoginInfo loginInfo = PrefsHelper.getLoginInfo(context);
            if (loginInfo != null) {
                userName = loginInfo.getAccountName();
                password = loginInfo.getToken();
                sessionKey = loginInfo.getSessionKey();

                serverHost = loginInfo.getServerAddress();
                serverPort = loginInfo.getPort();

                // The stored client type is an int and is rebuilt through its string form.
                clientType = ClientType.build(String.valueOf(loginInfo.getClientType()));
                topicList = loginInfo.getTopicList();
            }

            MqttLogger.log("new iStore");
        }

        // 外部类实例，供重连任务使用
        BusinessClient getClient() {
            return BusinessClient.this;
        }

        @Override
        public void onConnected() {
            MqttLogger.log("onConnected");

            // Cancels any reconnect scheduled by onDisconnected, since the link is back.
            loggedIn = true;
            kicked = false;

            ConnectionState.sendOnline(this.context);

            ScheduledRunner.cancel();
        }

        @Override
        public void onDisconnected() {
            MqttLogger.log("onDisconnected");
            ConnectionState.sendOffline(this.context);
            // No reconnect is scheduled after a kick-off or before a first successful
            // subscription.
            loggedIn = null;
            if (kicked)
                return;

            if (!subscribed)
                return;

            ScheduledRunner.schedule(this.disconnectTask);
        }

        /**
         * Created with each StoreCallback, so onDisconnected always schedules the same
         * RetryRunnable instance.
         */
        private Runnable disconnectTask = new RetryRunnable(this);

        @Override
        public void onMessage(String msg, String content) {
            try {
                // Undoes the Arrays.toString encoding: "[8, 1]" is stripped to "8, 1", split on ",
                // " and parsed to {8, 1}.
                String ncontent = content.substring(1, content.length() - 1);
                String[] products = ncontent.split(", ");
                byte[] data = new byte[products.length];
                for (int i = 0; i < products.length; i++) {
                    data[i] = Byte.valueOf(products[i]);
                }

                MqttLogger.log("Data Coming " + data.length);
                ProtbufClient.MsgsPack pack = ProtbufClient.MsgsPack.parseFrom(data);
                // The compression flag and the body go through CompressionPolicy before the inner
                // message list is parsed.
                ProtbufClient.Msgs msgs = ProtbufClient.Msgs.parseFrom(CompressionPolicy.compressByPolicy(pack.getCompressMsg(), pack.getBody().toByteArray()));
                String topic = msg.toString();
                // Control topics never reach the filter or the listeners; a matching message logs
                // out, marks the client kicked and broadcasts the kick-off.
                if (topic.endsWith("-m")) {
                    // 6002 类型的消息表示被踢下线
                    for (ProtbufClient.ClientMsg cm : msgs.getMsgListList()) {
                        if (6002 == cm.getMtype()) {
                            kicked = true;
                            logout();
                            ConnectionState.sendKickout(this.context);
                            break;
                        }
                    }

                    return;
                }

                // Messages the filter rejects are dropped silently apart from a log line.
                if (messageFilter != null && !messageFilter.test(msgs)) {
                    MqttLogger.log("Data Store Exception");
                    return;
                }

                MqttLogger.log(topic + ": " + msgs.getMsgListCount());
                MessageNotifier notifier = null;
                // Only the -b, -p and -s suffixes are dispatched; any other topic is parsed and
                // then ignored.
                if (topic.endsWith("-b")) {
                    ConnectionState.sendBroadcast(this.context, msgs);
                    notifier = new MessageNotifier(this.context, msgs, "-b");
                } else if (topic.endsWith("-p")) {
                    ConnectionState.sendPersonal(this.context, msgs);
                    notifier = new MessageNotifier(this.context, msgs, "-p");
                } else if (topic.endsWith("-s")) {
                    ConnectionState.sendSingle(this.context, msgs);
                    notifier = new MessageNotifier(this.context, msgs, "-s");
                }
                if (notifier != null)
                    notifier.notifyMessages();
            } catch (IOException e) {
                MqttLogger.log("Data parser Exception");
                e.printStackTrace();
            }

        }

        @Override
        public void onError(String e) {
            loggedIn = null;
            MqttLogger.log("onFailure: " + e);
            // Each error clears the login and counts one more retry attempt.
            retry(retryCount++);
        }

    }
}
