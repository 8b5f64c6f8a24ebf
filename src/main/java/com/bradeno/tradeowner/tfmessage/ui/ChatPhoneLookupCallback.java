/*
 * Handles a phone lookup response for the chat screen. It parses the JSON into a DetailRecord,
 * then shows a tip, a call method dialog, a free-call phone list or a confirm dialog, depending on
 * the activity's pendingText, remainCallTime and expressionShown. remainCallTime holds whatever
 * ChatRemainCallTimeCallback last stored. Errors show the returned message as a toast.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.DetailRecord;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

import org.json.JSONObject;

class ChatPhoneLookupCallback extends LifecycleHandler
{

	final ChatActivity activity;

	ChatPhoneLookupCallback(ChatActivity activity, Object owner)
	{
		super(owner);
        this.activity = activity;
	}

	@Override
	public void onData(Object data)
	{
		// Parsing happens before the emptiness check. String.valueOf turns a null response into
		// "null", which is not empty, so that case goes on to build a record.
		JSONObject json = JsonUtil.convertJsonObj(String.valueOf(data));
		if(TextUtils.isEmpty(String.valueOf(data)))
		{
			AppUtil.showToast(this.activity, "无手机号码");
			return;
		}
		else
		{
			DetailRecord record = new DetailRecord();
			// Field mapping: alpha holds the mobile number, delta the operator id, gamma the party
			// id and epsilon the real name.
			record.setAlpha(JsonUtil.getStr(json, "mobilenumber"));
			// Eta carries the remaining call count set by ChatRemainCallTimeCallback.
			record.setEta(String.valueOf(this.activity.remainCallTime));
			record.setDelta(JsonUtil.getStr(json, "operatorid"));
			record.setGamma(JsonUtil.getStr(json, "partyid"));
			record.setEpsilon(JsonUtil.getStr(json, "realname"));
			// A non-empty pendingText wins: it is shown as a tip and no call dialog opens.
			if(!TextUtils.isEmpty(this.activity.pendingText))
			{
				TradeUtils.showTipDialog(this.activity, this.activity.pendingText);
				return;
			}
			else
			{
				// remainCallTime above 0 shows the call-method dialog when expressions are shown,
				// else phone list mode 1. Otherwise expressions shown gives mode 2, and anything
				// else the confirm dialog.
				if(this.activity.remainCallTime > 0)
				{
					if(this.activity.expressionShown)
					{
						TradeUtils.showCallMethodDialog(this.activity, record, this.activity.partyListener, false);
						return;
					}
					TradeUtils.showFreeCallPhoneList(this.activity, record, 1, this.activity.partyListener, false);
					return;
				}
				if(this.activity.expressionShown)
				{
					TradeUtils.showFreeCallPhoneList(this.activity, record, 2, this.activity.partyListener, false);
					return;
				}
				TradeUtils.showConfirmDialog(this.activity, this.activity.operatorListener);
			}
		}
	}

	@Override
	public void onError(int code, String message)
	{
		// Errors show only the returned message; no dialog is opened.
		AppUtil.showToast(this.activity, message);
	}

}
