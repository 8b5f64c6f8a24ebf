/*
 * Integer constants grouped into two kinds and into code ranges by thousands: 1001–1002,
 * 2001–2002, 3001–3006 and 4001. The class only holds values and has no behaviour.
 */
package com.bradeno.square.comm;

public class MessageCodes {

	
	public static final int KIND_A = 1;

	public static final int KIND_B = 2;
	
	public static final int CODE_1001 = 1001;
	public static final int CODE_1002 = 1002;
	 
	public static final int CODE_2001 = 2001;
	public static final int CODE_2002 = 2002;
	 
	public static final int CODE_3001 = 3001;
	public static final int CODE_3002 = 3002;
	public static final int CODE_3003 = 3003;
	public static final int CODE_3004 = 3004;
	public static final int CODE_3005 = 3005;
	public static final int CODE_3006 = 3006;
	
	public static final int CODE_4001 = 4001;

	private static final int BASE_ZERO 		= 0;
	private static final int BASE_1000		= 1000;
	private static final int BASE_2000		= 2000;
	private static final int BASE_3000		= 3000;
	private static final int BASE_4000		= 4000;
	
}
