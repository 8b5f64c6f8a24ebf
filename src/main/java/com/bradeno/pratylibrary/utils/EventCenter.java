package com.bradeno.pratylibrary.utils;

import android.util.Pair;

import java.util.Observable;
import java.util.Observer;

/**
 * 会员库事件中心：登录状态变化（Boolean，交给 BooleanObserver）和上传状态变化
 * （Pair&lt;key, status&gt;，交给 StringPairObserver）分属两个被观察者
 */
public class EventCenter extends Observable {

    private static EventCenter instance;

    private final StatusObservable statusObservable = new StatusObservable();

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    @Override
    public synchronized void addObserver(Observer o) {
        if (o instanceof StringPairObserver) {
            statusObservable.addObserver(o);
        } else {
            super.addObserver(o);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        if (o instanceof StringPairObserver) {
            statusObservable.deleteObserver(o);
        } else {
            super.deleteObserver(o);
        }
    }

    /**
     * 登录成功
     */
    public void notifyLoginSuccess() {
        setChanged();
        notifyObservers(Boolean.TRUE);
    }

    public void onLoginSuccess() {
        notifyLoginSuccess();
    }

    public void notifyChanged() {
        notifyLoginSuccess();
    }

    public void sendEvent() {
        notifyLoginSuccess();
    }

    /**
     * 上传状态变化
     */
    public void notifyStatusChanged(String key, String status) {
        statusObservable.post(new Pair<String, String>(key, status));
    }

    private static class StatusObservable extends Observable {
        void post(Object arg) {
            setChanged();
            notifyObservers(arg);
        }
    }
}
