/*
 * Runs one full login sequence off the caller's thread. It resets the session, waits for the
 * service binding, passes the endpoint, keep-alive and credentials to the remote service, then
 * polls for a login outcome. On success it builds and registers the topic list and saves the login
 * info; the outcome of that step arrives later through SubscribeCallback. Login failure or timeout
 * clears connecting and calls retry.
 */
package com.business.api;

import android.os.RemoteException;
import android.os.SystemClock;

import com.business.messaging.MqttLogger;
import com.business.messaging.PrefsHelper;
import com.business.model.ClientType;
import com.business.model.SubscriberType;
import com.business.model.Subscription;

import java.util.UUID;

class ConnectThread extends Thread {
    final String userName;
    final String password;
    final org.fusesource.mqtt.client.Callback callback;
    final ClientType clientType;
    final BusinessClient client;
    final String token;

    ConnectThread(BusinessClient client, String userName, String password, org.fusesource.mqtt.client.Callback callback, ClientType clientType, String token) {
        this.client = client;
        this.userName = userName;
        this.password = password;
        this.callback = callback;
        this.clientType = clientType;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();

        // initFinished is reset before the disconnect so the poll below waits for this
        // disconnect's callback.
        client.initFinished = false;
        client.disconnect(new ConnectCallback(this));

        // The poll checks every 50 ms and gives up after about 5000 ms.
        long m = System.currentTimeMillis();
        //程序初始化等待
        while (!client.initFinished) {
            SystemClock.sleep(50l);
            if (System.currentTimeMillis() > m + 5000)
                break;
        }
        //保持自动连接
        client.autoReconnect = true;
        // From here connectWithTokenCallback and retry ignore calls until a callback or a failure
        // path clears connecting.
        client.connecting = true;

        // Waits up to connectTimeout (10000 ms by default) unless the service is already bound;
        // StoreServiceConnection's notify ends the wait early.
        synchronized (client.waitLock) {
            if (!client.serviceBound) {
                try {
                    client.waitLock.wait(client.connectTimeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // If the service is still unbound after the wait, the attempt ends without a retry.
        if (client.remoteService != null) {
            try {
                //socket通道连接
                client.remoteService.subscribe(client.serverHost, client.serverPort);
                // The cast keeps 60 as 60, but values above 32767 wrap around.
                client.remoteService.setKeepAlive((short) client.keepAlive);
                //发布用户登陆授权
                client.remoteService.login(userName, password);
                // Passes a fresh 32-character hex string: a random UUID with its four hyphens
                // removed.
                client.remoteService.disconnect(UUID.randomUUID().toString().replaceAll("-", ""));
                client.remoteService.setCallback(new LoginCallback(this));
            } catch (RemoteException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Polls every 50 ms for up to 15000 ms for LoginCallback or onConnected to set
            // loggedIn.
            long waitStart = System.currentTimeMillis();
            while (client.loggedIn == null) {
                SystemClock.sleep(50l);
                if (System.currentTimeMillis() > waitStart + 15000)
                    break;
            }

            // Only an explicit true continues; false or a timed-out null takes the retry path.
            if (client.loggedIn != null && client.loggedIn) {
                // 登录成功后订阅主题
                StringBuilder topicsList = new StringBuilder();
                //挂载订阅信息
                topicsList.append(clientType.getAndroidClient() + "-m");//主题-m

                // The list starts with the android topic plus "-m", then adds comma-separated
                // topics for each subscription. Without stored subscriptions, topicList keeps its
                // previous value rather than the "-m" topic alone.
                if (client.subscriptions != null) {
                    SubscriberType subscriberType;
                    ClientType c;
                    for (Subscription s : client.subscriptions) {
                        subscriberType = s.getSubscriberType();
                        c = s.getClientType();

                        // Records the type whose common topic sendMessageRetained targets.
                        if (subscriberType == SubscriberType.PERSONAL)
                            client.personalType = c;
                        String suffix = subscriberType.getValue();

                        topicsList.append(",").append(clientType.getAndroidClient() + suffix);
                        topicsList.append(",").append(clientType.getCommonClient() + suffix);

                        if (c != null && !c.equals(clientType))
                            topicsList.append(",").append(c.getCommonClient() + suffix);
                    }

                    client.topicList = topicsList.toString();
                }

                // Registration completes asynchronously; SubscribeCallback then sets subscribed or
                // triggers logout and retry.
                try {
                    //注册mqtt订阅消息的回调处理
                    client.remoteService.registerCallback(new SubscribeCallback(this), client.topicList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // The login info is saved so a StoreCallback built with the two-argument
                // constructor can restore the session.
                PrefsHelper.saveLoginInfo(client.context, client.serverHost, client.serverPort, client.userName,
                        client.password, client.sessionKey, clientType.getValue(), client.topicList);

            } else {
                client.connecting = false;
                client.retry(client.retryCount++);
            }
        } else {
            client.connecting = false;
            MqttLogger.log("init failed");
        }
    }
}
