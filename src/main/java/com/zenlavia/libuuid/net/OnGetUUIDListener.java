package com.zenlavia.libuuid.net;

public interface OnGetUUIDListener {
    void onSuccess(String uuid);

    void onFailure(String message);
}
