package com.bradeno.tradeowner.contact.adapter;

import android.view.View;

/**
 * 点击发送失败标记：重新上传该图片
 */
class ImageResendListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String url;

    ImageResendListener(ChatAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        adapter.resendImage(url);
    }
}
