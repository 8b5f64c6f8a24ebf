/*
 * Handles the reply to one image upload for the card-opening form. imageIndex picks which of four
 * path fields on the activity a successful upload fills. The two-argument override shows a failure
 * toast, and the single-string override parses the server reply.
 */
package com.garvimex.mobile.activity;

import com.garvimex.mobile.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback extends com.lorvarix.util.http.e {
	
	
	final OpenCardEtcActivity owner;
	private final int imageIndex;
	
	ImageUploadCallback(OpenCardEtcActivity owner, int imageIndex) {
		this.owner = owner;
		this.imageIndex = imageIndex;
	}
	
	@Override
	public void a(Throwable t, String strMsg) {
		super.a(t, strMsg);
		ToastUtil.getInstance().showCustom(owner, "图片上传失败");
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(long count, long current, long speed) {
		super.a(count, current, speed);
	}

	@Override
	public void b() {
		super.b();
	}

	@Override
	public void a(String strMsg) {
		super.a(strMsg);
		try {
			// The reply must be JSON with state and body. For state "success" the body is stored
			// by index, so index 3 sets certificatePath. Any other index stores nothing but still
			// shows the success toast. Text that is not JSON, or that lacks state or body, ends in
			// the empty catch, so no toast appears.
			JSONObject json = new JSONObject(strMsg);
			if("success".equals(json.getString("state"))) {
				switch (imageIndex) {
				case 1:
					owner.idCardFrontPath = json.getString("body");
					break;
				case 2:
					owner.idCardBackPath = json.getString("body");
					break;
				case 3:
					owner.certificatePath = json.getString("body");
					break;
				case 4:
					owner.vehicleHeadPath = json.getString("body");
					break;
				default:
					break;
				}
				
				ToastUtil.getInstance().showCustom(owner, "图片上传成功");
			} else {
				ToastUtil.getInstance().showCustom(owner, "图片上传失败");
			}
		} catch (JSONException e) {
		}
	}
}
