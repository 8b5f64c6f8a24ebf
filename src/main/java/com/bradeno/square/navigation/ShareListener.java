/*
 * Callback receiving a message's share title, description, target url and two image urls.
 */
package com.bradeno.square.navigation;

/**
 * 消息分享回调
 */
public interface ShareListener {

	public void onShare(String title, String description, String url, String imageurl, String posterurl);

}
