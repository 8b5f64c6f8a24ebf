package com.bradeno.tradedriver.common.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.business.api.BusinessClient;
import com.business.api.NetworkReceiver;
import com.business.messaging.MqttLogger;
import com.business.wakeup.AlarmHelper;
import com.mqtt.ipc.MqttCallback;
import com.mqtt.ipc.MqttInterface;
import com.mqtt.ipc.MqttReceiver;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.UUID;

import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.hawtdispatch.DispatchQueue;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Topic;

/**
 * Sticky service that holds the MQTT client behind MqttBinder. It runs without the native core
 * library, which this build does not have.
 */
public class BradenoService extends Service {
	//Native call Cpu action.
	private static final String actionCallCpu = "com.basic.api.MqttService.action_call_cpu";
	/**
	 * Target that MqttListener forwards events to. It is replaced by createCallback and
	 * setReceiver.
	 */
	MqttReceiver callback;
	//Alarm processor.
	private AlarmHelper alarmHelper = new AlarmHelper();
	/**
	 * Passed to holdWakeLock on each wakeup intent. setKeepAlive updates it.
	 */
	private int keepAliveInterval = 60;
	private MqttBinder binder;
	private BroadcastReceiver networkReceiver;
	//Mark client has bound or not.
	private boolean bound;
	@Override
	public IBinder onBind(Intent intent) {
		log("onBind");
		//Mark client did bind this service.
		bound = true;
		return binder;
	}
	@Override
	public void onDestroy() {
		try {
			// When a queue exists, this queues a disconnect.
			if (binder!=null){binder.close();}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		alarmHelper.cancelRepeating(this);
		unregisterNetworkReceiver();
		super.onDestroy();
		log("onDestroy");
	}
	@Override
	public void onCreate() {
		super.onCreate();
		log("onCreate");
		//Mark client did not bind yet.
		bound = false;
		binder = new MqttBinder();
		registerNetworkReceiver();
		// The repeating wakeup runs only up to API 20; newer versions skip it. The native core
		// service (libbradenoCoreService) is not part of this build, so it is not started.
		if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT_WATCH){
			scheduleCpuWakeup();
		}
		
		MqttLogger.log("s: " + this.getApplicationInfo().processName + "-- " + android.os.Process.myPid());
	}
	private void registerNetworkReceiver() {
		this.networkReceiver = new NetworkReceiver();
		this.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	private void unregisterNetworkReceiver(){
		if(this.networkReceiver!=null){
			this.unregisterReceiver(networkReceiver);
		}
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		log("onStartCommand");
		boolean call = false;
		// Wakeup intents carry actionCallCpu and only hold a wake lock; they never reconnect.
		if (intent != null && actionCallCpu.equals(intent.getAction())) {
			call = true;
		}
		if (call) {
			alarmHelper.holdWakeLock(this, keepAliveInterval);
		} else if (!this.bound) {
			//Recreate callback, reconnect.
			createCallback();
			BusinessClient.getInstance().reconnect();
		}
		//Run this class as a strong sevice.
		return START_STICKY;
	}
	final void log(final String text) {
		MqttLogger.log("Service: " + text);
	}
	@Override
	public boolean onUnbind(Intent intent) {
		log("onUnbind");
		// A new receiver is made after unbind. Returning true asks for onRebind on later binds.
		createCallback();
		return true;
	}
	private void scheduleCpuWakeup() {
		Intent intent = new Intent(this, BradenoService.class);
		intent.setAction(actionCallCpu);
		// Request code 0 and flags 0, so repeated calls match the same PendingIntent.
		PendingIntent pending = PendingIntent.getService(this, 0, intent, 0);
		alarmHelper.startRepeating(this, pending);
	}
	public void createCallback() {
		callback = BusinessClient.getInstance().new StoreCallback(this.getApplicationContext(), binder);
	}

	/**
	 * subscribe and login only feed connectOptions. setCallback builds the client and connects.
	 * subscribeAsync publishes, reconnect unsubscribes, registerCallback subscribes, and
	 * disconnect only sets the client id.
	 */
	public class MqttBinder extends MqttInterface.Stub {
		CallbackConnection client;
		private DispatchQueue queue;
		private HashMap<String ,QoS> subscriptions = new HashMap<String ,QoS>();
		/**
		 * A random 32-character hex id per binder, which disconnect can replace.
		 */
		private String clientId = UUID.randomUUID().toString().replaceAll("-","");
		private String protocolVersion = "3.1.1";
		private MQTT connectOptions;
		private Listener listener;

		public MqttBinder(){
			connectOptions = new MQTT();
			connectOptions.setReconnectAttemptsMax(0L);
			connectOptions.setConnectAttemptsMax(0L);
			connectOptions.setVersion(protocolVersion);
			listener = new MqttListener(this,BradenoService.this);//连接监听器

		}
		@Override
		public void subscribe(String host, int port)throws RemoteException {
			try {
				connectOptions.setHost(host, port);
			} catch (URISyntaxException e) {
				throw new IllegalArgumentException("Invalid host: " + host, e);
			}
		}
		@Override
		public void setKeepAlive(int value) throws RemoteException {
			keepAliveInterval = value;
			connectOptions.setKeepAlive((short) value);
		}

		@Override
		public void login(String userName, String password) throws RemoteException {
			connectOptions.setUserName(userName);
			connectOptions.setPassword(TextUtils.isEmpty(password)?"0":password);
		}

		@Override
		public void setCallback(final MqttCallback thiscallback) throws RemoteException {
			// The id is applied only when the client is built here, so disconnect(id) affects only
			// later setCallback calls.
			connectOptions.setClientId(this.clientId);//客户端ID
			client = connectOptions.callbackConnection();
			if (listener!=null){
				client.listener(listener);
			}
			// queue stays null until setCallback has run; the methods that need it return early
			// before then.
			queue = client.getDispatchQueue();
			queue.execute(new ConnectTask(this,thiscallback));
		}

		@Override
		public void subscribeAsync(String topic, String content,
								   final MqttCallback subcallback) throws RemoteException {

			if(queue==null||topic== null|| topic.isEmpty()||content== null){
				return;
			}
			// content must be in Arrays.toString form. For example, "[1, -2, 3]" gives the bytes {1,
			// -2, 3}. "[]" or values outside -128..127 throw NumberFormatException, and "" throws
			// from substring.
			content = content.substring(1, content.length() - 1);
			String[] s = content.split(", ");
			byte[] bytes = new byte[s.length];
			for (int i = 0; i < s.length; i++) {
				bytes[i] = Byte.valueOf(s[i]);
			}
			queue.execute(new PublishTask(this,topic,bytes,subcallback));
		}

		@Override
		public void publish(String topic, String content) throws RemoteException {
			// Publishes content to topic with no callback to report the result.
			subscribeAsync(topic, content, null);
		}

		@Override
		public void disconnect(String newClientId) throws RemoteException {
			if (TextUtils.isEmpty(newClientId)) return;
			clientId = newClientId;
		}
		@Override
		public void reconnect(String topic)throws RemoteException {
			if(queue==null || TextUtils.isEmpty(topic)){
				return;
			}
			// The topic is dropped from the local map before the unsubscribe is queued.
			subscriptions.remove(topic);
			UTF8Buffer[] topics = {UTF8Buffer.utf8(topic)};
			queue.execute(new UnsubscribeTask(this,topics));
		}

		@Override
		public void registerCallback(final MqttCallback rescallback, String topics)throws RemoteException {
			if (queue==null || TextUtils.isEmpty(topics)) {
				return;
			}
			// Topics are split on "," without trimming, and each one is recorded and subscribed at
			// AT_LEAST_ONCE.
			String[] topicArray = topics.split(",");
			Topic[] topicQoS = new Topic[topicArray.length];
			for (int i = 0; i < topicQoS.length; i++) {
				MqttLogger.log(topicArray[i]);
				subscriptions.put(topicArray[i], QoS.AT_LEAST_ONCE);
				topicQoS[i] = new Topic(topicArray[i], QoS.AT_LEAST_ONCE);
			}
			queue.execute(new SubscribeTask(this,topicQoS,rescallback));
		}

		@Override
		public void close() throws RemoteException {
			disconnectClient(null);
		}
		@Override
		public void setReceiver(MqttReceiver thisreceiver)
				throws RemoteException {
			callback = thisreceiver;
		}
		public void disconnectClient(final Callback<Void> completeCallback) {
			if (queue!=null) {
				queue.execute(new DisconnectTask(this,completeCallback));
			}else {
				// With no queue there is nothing to disconnect, so completion is reported at once.
				if (completeCallback!=null) {
					completeCallback.onSuccess(null);
				}
			}
		}
		//The service owning this binder, for callbacks running on the queue.
		BradenoService getService() {
			return BradenoService.this;
		}
	}
}
