/*
 * Static init, reset and release hooks; all three bodies are empty.
 */
package com.bradeno.tradeowner.tfmessage.business.model;

public class ModelHelper {

	public static void release(){
	}

	public static void reset(){
	}
	
	public static void init(){
	}
}
