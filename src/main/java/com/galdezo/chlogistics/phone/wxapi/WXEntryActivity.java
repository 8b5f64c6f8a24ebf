/*
 * Inherits all behavior from the social SDK's WeChat callback activity; onCreate only delegates to
 * the superclass.
 */
package com.galdezo.chlogistics.phone.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
