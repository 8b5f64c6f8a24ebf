/*
 * String constants used as keys for the chat id, the conversation id, the operator id, the party
 * id, the single-chat flag and the image path.
 */
package com.bradeno.tradeowner.tfmessage.ui;

public class ChatExtras {

	public static final String KEY_CHAT_ID = "chatId";
	public static final String KEY_CONVERSATION_ID = "conversationId";

	public static final String KEY_OPERATOR_ID = "operatorid";
	public static final String KEY_PARTY_ID = "partyid";
	public static final String KEY_IS_SINGLE = "isSingle";
	public static final String KEY_IMAGE_PATH = "imagePath";
	
}
