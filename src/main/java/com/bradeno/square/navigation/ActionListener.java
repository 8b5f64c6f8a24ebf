/*
 * Callback for message-screen actions named by a string, optionally with an object id and list
 * position.
 */
package com.bradeno.square.navigation;

/**
 * 消息界面点赞，评论等事件回调
 */
public interface ActionListener {
	
	public void onAction(String action);
	
	public void onActionWithId(String action, String objId, Integer position);

}
