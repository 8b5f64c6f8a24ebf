/*
 * Handles the party-info response for PartyInfoLoader and reports 1, 2 or 0 through onResult. On
 * success it parses the returned object and, if the loader's activity is still alive, starts a
 * profile screen. The screen depends on the ImageState.isDriverApp flag, the role string, and
 * whether the party is the logged-in user. Target screens are named by class-name strings, so
 * nothing at compile time ties them to this code. Ids and display fields travel as string extras.
 */
package com.bradeno.square.common.data;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.entity.PageResponse;
import com.bradeno.square.util.ImageState;

import org.json.JSONException;
import org.json.JSONObject;

//回调类
class PartyInfoCallback implements OkHttpAsyncCallback {

		final PartyInfoLoader loader;

		PartyInfoCallback(PartyInfoLoader loader) {
			this.loader = loader;
		}

		@Override
		public void onData(int what, String result) {
			PageResponse entity = new PageResponse(
					result);
			if (entity.isSuccess()) {
				try {
					// Success is reported before parsing, so a JSONException below still leaves
					// the caller told 1 while no screen opens.
					loader.onResult(1);
					JSONObject jsonInfo = new JSONObject(entity.getList());
					String role = JsonUtil.getStr(jsonInfo, "role");//角色
					String url = JsonUtil.getStr(jsonInfo, "url");//头像
					String realName = JsonUtil.getStr(jsonInfo, "realname");//真实姓名
					String partyName = JsonUtil.getStr(jsonInfo, "partyname");
					String partyId = JsonUtil.getStr(jsonInfo, "partyid");
					String operatorId = JsonUtil.getStr(jsonInfo, "operatorid");
					//校验页面是否可用
					if (loader.activity != null && !loader.activity.isFinishing()) {
						// partyid and operatorid are always attached. In the driver branch
						// focussource is added only when non-empty, while the other branch adds it
						// unconditionally, even as an empty string.
						Intent intent = new Intent();
						intent.putExtra("partyid", partyId);
						intent.putExtra("operatorid", operatorId);
						if (!TextUtils.isEmpty(loader.focusSource)) {
							intent.putExtra("focussource", loader.focusSource);
						}
						//判断是否是司机版App
						if (ImageState.isDriverApp) {
							// In the driver app, role "货主" or "商户" opens the trade detail screen,
							// and "商户" additionally gets basichomepage set to "1".
							if ("货主".equals(role)) {
								intent.setClassName(
										loader.activity,
										"com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity");

							} else if ("商户".equals(role)) {
								intent.setClassName(
										loader.activity,
										"com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity");
								intent.putExtra("basichomepage", "1");
							} else {
								// Any other role value goes to a person screen and carries the
								// head image URL, real name and party name.
								intent.putExtra("headurl",url);
								intent.putExtra("realname", realName);
								intent.putExtra("partyname", partyName);
								// A party id equal to the logged-in user's opens the own-profile
								// screen; any other opens the stranger screen.
								if (BradenoCommUtil.getPartyId().equals(
										partyId)) {
									intent.setClassName(
											loader.activity,
											"com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity");

								} else {
									intent.setClassName(
											loader.activity,
											"com.bradeno.tradedriver.contact.ui.activity.StrangerInfoActivity");

								}
							}
						} else {
							intent.putExtra("focussource", loader.focusSource);
							//货主版App
							if ("司机".equals(role)) {
								// This mirrors the driver branch, but the detail screen is chosen
								// for role "司机" instead of "货主".
								intent.setClassName(
										loader.activity,
										"com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity");
							} else if ("商户".equals(role)) {
								intent.setClassName(
										loader.activity,
										"com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity");
								intent.putExtra("basichomepage", "1");
							} else {
								intent.putExtra("headurl", url);
								intent.putExtra("realname", realName);
								intent.putExtra("partyname", partyName);
								if (BradenoCommUtil.getPartyId().equals(
										partyId)) {
									intent.setClassName(
											loader.activity,
											"com.bradeno.tradeowner.contact.ui.MySelfInfoActivity");
								} else {
									intent.setClassName(
											loader.activity,
											"com.bradeno.tradeowner.contact.ui.StrangerInfoActivity");
								}
							}
						}
						//跳转
						loader.activity.startActivity(intent);
				 }

				} catch (JSONException e) {

					// A parse failure is only printed, and no further onResult call follows.
					e.printStackTrace();
				}

			} else {
				// Code 2 means the server answered but the response reported failure.
				loader.onResult(2);
			}

		}

		@Override
		public void onFailed(int what, java.lang.Exception e) {
			// Code 0 means the request itself failed.
			loader.onResult(0);
		}
	}
