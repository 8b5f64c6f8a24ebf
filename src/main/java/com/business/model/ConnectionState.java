/*
 * Announces connection events and incoming messages as local broadcasts. Each public method picks
 * an action string, and send wraps it in an Intent sent through LocalBroadcastManager, so only
 * receivers registered with it in the same process get it.
 */
package com.business.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import basic.ProtbufClient;

public class ConnectionState {
    public static final String SEND_ACTION_ONLINE = "tf_push_online_action";
    public static final String ACTION_OFFLINE = "tf_push_offline_action";
    public static final String ACTION_KICKOUT = "tf_push_kickout_action";

    public static final String ACTION_PERSONAL = "tf_push_personal_action";
    public static final String ACTION_SINGLE = "tf_push_single_action";
    public static final String ACTION_GROUP = "tf_push_group_action";
    public static final String ACTION_BROADCAST = "tf_push_broadcast_action";

    public static void send(Context context, String action, ProtbufClient.Msgs msgs) {
        Intent intent = new Intent(action);
        // Status actions pass null, so their intents carry no extra; only message actions have
        // msgs under ExtraKeys.EXTRA_DATA.
        if (msgs != null)
            intent.putExtra(ExtraKeys.EXTRA_DATA, msgs);
        // LocalBroadcastManager queues the intent and delivers it later on the main thread, so
        // this returns before any receiver runs.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendPersonal(Context context, ProtbufClient.Msgs msgs) {
        send(context, ACTION_PERSONAL, msgs);
    }

    public static void sendSingle(Context context, ProtbufClient.Msgs msgs) {
        send(context, ACTION_SINGLE, msgs);
    }

    public static void sendGroup(Context context, ProtbufClient.Msgs msgs) {
        send(context, ACTION_GROUP, msgs);
    }

    public static void sendBroadcast(Context context, ProtbufClient.Msgs msgs) {
        send(context, ACTION_BROADCAST, msgs);
    }

    public static void sendOnline(Context context) {
        send(context, SEND_ACTION_ONLINE, null);
    }

    public static void sendOffline(Context context) {
        send(context, ACTION_OFFLINE, null);
    }

    public static void sendKickout(Context context) {
        send(context, ACTION_KICKOUT, null);
    }
}
