/*
 * Serves as one shared entry point for receiver-address requests: each public method passes the
 * caller's context and parameter map straight to the ReceiverAddressApi instance and wraps the
 * caller's ErrorCallback in a per-call callback that forwards success or failure to it. The only
 * state is the repository reference, so the methods can be called in any order.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.party.ReceiverAddressApi;

import java.util.Map;

/**
 * 业务管理器
 */
public class BusinessManager {

    public static BusinessManager getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static class Holder {
        private static BusinessManager instance = new BusinessManager();
    }

    private ReceiverAddressApi repository;

    private BusinessManager() {
        repository = ReceiverAddressApi.getInstance();
    }

    public void fetchWithParams(Context ctx, Map<String, String> params, final ErrorCallback listener) {
        repository.insertReceiverAddress(ctx, params, new FetchCallback(this, listener));
    }

    public void postWithParams(Context ctx, Map<String, String> params, final ErrorCallback listener) {
        repository.updateReceiverAddress(ctx, params, new PostCallback(this, listener));
    }

    public void putWithParams(Context ctx, Map<String, String> params, final ErrorCallback listener) {
        repository.queryReceiverAddresses(ctx, params, new RemoveCallback(this, listener));
    }

    public void removeWithParams(Context ctx, Map<String, String> params, final ErrorCallback listener) {
        repository.deleteReceiverAddress(ctx, params, new PutCallback(this, listener));
    }

    public void fetchAll(Context ctx, final ErrorCallback listener) {
        repository.queryReceiverAddressesByParty(ctx, new BusinessCallback(this, listener));
    }
}
