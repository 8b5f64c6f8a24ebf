/*
 * Answers the page's selectMsg request. It loads the party's stored lines between fromDate and
 * toDate, maps them to OwnerInfo entries and serialises them as JSON. The escaped text is then
 * passed to doMethonNow inside a selectMsg('...') call. A non-empty list yields status "200" with
 * result and count; an empty or null list yields only status "500".
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.lbc.entity.OwnerInfo;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bradeno.com.database.LocalStore;

class SelectMessageTask implements Runnable{
	
	final BaseWebViewActivity activity;
	final String fromDate;
	final String toDate;

	SelectMessageTask(final BaseWebViewActivity activity, final String fromDate, final String toDate) {
		this.activity  = activity;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}

	@Override
	public void run() {
		JSONObject data = new JSONObject();
		
		// The count comes from countLinesByParty, which takes only the party id, so it is not
		// limited to the date range.
		int msgCount = LocalStore.getInstance().countLinesByParty(this.activity.getPartyId());
		
		try {
			List<OwnerInfo> mList = ChatDataMapper.toRoutes(LocalStore.getInstance().getLines(activity.getPartyId(),fromDate,toDate));
			if (mList != null && !mList.isEmpty()) {
				data.put("status", "200");
                JSONArray array = new JSONArray();
                for(int i=0;i<mList.size();i++) {
		            JSONObject s = new JSONObject();
		            s.put("id", mList.get(i).getUserId());
		            s.put("fromprovince", mList.get(i).getUserName());
		            s.put("fromcity", mList.get(i).getMobile());
		            s.put("toprovince", mList.get(i).getCardNo());
		            s.put("tocity", mList.get(i).getBankName());
                    array.put(i, s);
		        } 
                data.put("result", array);
                data.put("count", msgCount);

			} else {
				data.put("status", "500");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Escaping stops the JSON's double quotes from ending the single-quoted argument, e.g.
		// {"status":"500"} becomes {\"status\":\"500\"}.
		this.activity.doMethonNow("selectMsg('"+escapeJs(data.toString())+"')");
	}

	private static String escapeJs(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '&' || c == 0x2028 || c == 0x2029) {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
