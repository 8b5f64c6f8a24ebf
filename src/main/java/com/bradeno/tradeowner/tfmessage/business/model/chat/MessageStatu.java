/*
 * Delivery state of a message; ChatMessage.updateStatus maps each value to a stored flag.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

public enum MessageStatu {
	Default, Sending, Success, Failed;
}
