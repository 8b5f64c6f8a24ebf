/*
 * Holds one protocol frame as uppercase hex-text fields: header, two-character terminal, packet
 * index, packet total, data length, data and checksum. toString joins them in that order to form
 * the wire string, and the value getters parse index, total and length as hex bytes. The checksum
 * is the XOR of every byte from terminal through data, header excluded, and isChecksumValid
 * recomputes it for comparison. A send counter with a fixed limit of 3 lets the sender stop
 * repeating a frame.
 */
package com.elterio.message;

import java.util.Locale;

public class MessageBean {
	public final static String TYPE_MOBILE = "type_mobile";
	public final static String TYPE_OBU = "type_obu";

	private int sendCount = 0;
	/**
	 * No setter exists, so every frame allows three sends.
	 */
	private int maxSendCount = 3;
	private String header = "";
	private String terminal = "";
	private String type = "";
	private String packetIndex = "";
	private String packetTotal = "";
	private String dataLength = "";
	private String data = "";
	private String checksum = "";

	public MessageBean(){}

	public void incrementSendCount(){
		this.sendCount++;
	}
	public boolean isMaxSendReached(){
		return this.sendCount >= this.maxSendCount;
	}

	public int getSendCount() {
		return sendCount;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header.toUpperCase(Locale.ENGLISH);
	}

	public String getTerminal() {
		return terminal;
	}

	/**
	 * Needs at least two characters, since both positions are read; A first marks mobile, B second
	 * marks obu, and the second check wins when both match, e.g. "AB" gives obu.
	 */
	public void setTerminal(String terminal) {
		this.terminal = terminal.toUpperCase(Locale.ENGLISH);
		char[] ca =  this.terminal.toCharArray();
		if('A' == ca[0] || 'a' == ca[0]){
			this.type = TYPE_MOBILE;
		}
		if('B' == ca[1] || 'b' == ca[1]){
			this.type = TYPE_OBU;
		}
	}

	public String getPacketIndex() {
		return packetIndex;
	}

	/**
	 * Hex parse, e.g. "0A" gives 10; non-hex text throws NumberFormatException.
	 */
	public int getPacketIndexValue(){
		return Integer.parseInt( this.packetIndex , 16 );
	}

	public void setPacketIndex(String packetIndex) {
		this.packetIndex = packetIndex.toUpperCase(Locale.ENGLISH);
	}

	public String getPacketTotal() {
		return packetTotal;
	}

	public int getPacketTotalValue(){
		return Integer.parseInt( this.packetTotal , 16 );
	}

	public void setPacketTotal(String packetTotal) {
		this.packetTotal = packetTotal.toUpperCase(Locale.ENGLISH);
	}

	public String getDataLength() {
		return dataLength;
	}

	public int getDataLengthValue(){
		return Integer.parseInt( this.dataLength , 16 );
	}

	public void setDataLength(String dataLength) {
		this.dataLength = dataLength.toUpperCase(Locale.ENGLISH);
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data.toUpperCase(Locale.ENGLISH);
	}

	public String getChecksum() {
		return checksum;
	}

	private int getChecksumValue(){
		return Integer.parseInt( this.checksum , 16 );
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum.toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Example: terminal A1, index 00, total 01, length 01, data 05 gives A1^00^01^01^05 = A4, so a
	 * checksum of "A4" passes.
	 */
	public boolean isChecksumValid(){
		int ipb = xorChecksum( this.buildChecksumInput() );
		int rb = getChecksumValue();
		return ipb == rb;
	}
	
	/**
	 * Header and checksum are left out; the rest is exactly what the checksum covers.
	 */
	public String buildChecksumInput() {
		return String.valueOf(getTerminal()) + String.valueOf(getPacketIndex()) + String.valueOf(getPacketTotal()) + String.valueOf(getDataLength()) + String.valueOf(getData());
	}

	public String getType() {
		return this.type;
	}

	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(this.header);
		sb.append(this.terminal);
		sb.append(this.packetIndex);
		sb.append(this.packetTotal);
		sb.append(this.dataLength);
		sb.append(this.data);
		sb.append(this.checksum);
		return sb.toString();
	}

	/**
	 * Reverses the two terminal characters, e.g. "A3" becomes "3A"; replies are matched through
	 * this reversed code.
	 */
	public String getSwappedTerminal() {
		char[] ca =  this.terminal.toCharArray();
		char[] cd = {ca[1],ca[0]};
		return new String(cd);
	}

	//异或运算
	private static int xorChecksum(String buf){
		String[] ip = splitHexPairs( buf );

		int r = 0;
		for(int i=0;i<ip.length;i++){
			r ^= Integer.parseInt(ip[i],16);
		}
		return r;
	}
	/**
	 * An odd length drops the final character.
	 */
	private static String[] splitHexPairs(String buf){
		int i = buf.length() / 2;
		String[] rs = new String[i];
		for (int j = 0; j < i; j++) {
			try {
				rs[j] = buf.substring(j * 2, j * 2 + 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rs;
	}
}
