/*
 * Static helpers for chat content strings: one splits a comma-joined attachment string into
 * message fields, and the other inserts text before a string's last four characters.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import android.text.TextUtils;

public class MessageUtils {

	/**
	 * 内容解析
	 * @param message
	 * @param content
     */
	public static void parseContent(ChatMessage message, String content){
		// 获取附件信息,ios相关判断
		String[] infoArr = content.split(",");
		// Six fields (path,type,size,width,height,separator) set flag 1 and the image fields only
		// when the separator is non-empty; any other count sets flag 0 and uses the first field as
		// the path.
		if(infoArr.length == 6){
			if(!TextUtils.isEmpty(infoArr[5])){
				message.setFlag("1");
				message.setFilePath(infoArr[0]);
				message.setWidth(infoArr[3]);
				message.setHeight(infoArr[4]);
				message.setSeparator(infoArr[5]);
			}
		} else {
			message.setFlag("0");
			message.setFilePath(infoArr[0]);
		}
	}

	/**
	 * 在内容的后四位之前插入给定字符
	 * @param content
	 * @return
     */
	public static String replaceMiddle(String content,String number){
			// Content must have at least four characters or substring throws; e.g. abcdefgh with
			// XY gives abcdXYefgh.
			String lastfour=content.substring(content.length()-4,content.length());//截取后四位
        	String frontthree=content.substring(0,content.length()-4);//截取后四位之前的部分
            		StringBuffer sb=new StringBuffer(frontthree);
       String mobil = sb.append(number).append(lastfour).toString();
      return mobil;
	}
}
