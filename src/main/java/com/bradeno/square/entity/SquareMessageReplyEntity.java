/*
 * Reply message type adding only a no-argument constructor to InnerMessageEntity.
 */
package com.bradeno.square.entity;

/**
 * 回复消息实体
 *
 */

public class SquareMessageReplyEntity extends InnerMessageEntity {

	public SquareMessageReplyEntity(){
	}
}
