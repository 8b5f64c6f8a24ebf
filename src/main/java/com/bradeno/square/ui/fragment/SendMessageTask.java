/*
 * Posts the composed dynamic when run by the fragment's publish() through HttpExecutor. It puts
 * the token, server URL, topic id, content text and saved coordinates into form parameters. It
 * then hands them, the saved JPEG paths and the fragment's handler to PublishUtil.postPublish.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.publish.PublishUtil;

import java.util.HashMap;
import java.util.Map;

class SendMessageTask implements Runnable {
    final SquareMessageSendFragment owner;

    SendMessageTask(SquareMessageSendFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("topicid", owner.topicId);
        params.put("content", owner.contentText);
        params.put("longitude", owner.location.getLongitude());
        params.put("latitude", owner.location.getLatitude());
        PublishUtil.postPublish(params, owner.savedImagePaths.toArray(new String[] {}), owner.handler);
    }
}
