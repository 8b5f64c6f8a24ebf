/*
 * Defers topic registration from unsubscribeTopics until the client has subscribed. It waits
 * without timeout on the subscribed monitor while subscribed is false, then, if subscribed, joins
 * the topics with commas and registers them with no callback.
 */
package com.business.api;

import android.os.RemoteException;

import java.util.List;

class SubscribeThread extends Thread {

    final List topics;
    final BusinessClient client;

    SubscribeThread(BusinessClient client, List topicList) {
        this.client = client;
        this.topics = topicList;
    }

    @Override
    public void run() {
        super.run();
        //订阅队列
        synchronized (client.subscribed) {
            if (!client.subscribed) {
                try {
                    client.subscribed.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // A failed subscription also wakes the waiter, so registration happens only if subscribed
        // is true.
        if (client.subscribed) {
            // Topics a and b become ",a,b", and replaceFirst drops the leading comma to give
            // "a,b".
            StringBuilder topicsList = new StringBuilder();
            for (Object t : topics) {
                topicsList.append(",").append(t);
            }

            try {
                client.remoteService.registerCallback(null, topicsList.toString().replaceFirst(",", ""));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
