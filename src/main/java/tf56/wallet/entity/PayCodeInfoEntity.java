/*
 * Holds a payment code and a list of QR strings, and turns a JSON reply into such a list. The
 * static parse method reads the "data" array from the reply text and returns its entries as
 * strings, one per element and in array order.
 */
package tf56.wallet.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.util.JsonUtil;

public class PayCodeInfoEntity implements Serializable,JsonParsable{


private static EntityParseUtil<PayCodeInfoEntity> entityEntityParseUtil = new EntityParseUtil<PayCodeInfoEntity>() {
    @Override
    public PayCodeInfoEntity parseJsonObject(JSONObject jsonObject) {
		PayCodeInfoEntity payCodeInfo = new PayCodeInfoEntity();
		// 读取data字段,但不保存到实体
		TFWallet.getInstance().getCompatConfig().getString(jsonObject, "data");
		return payCodeInfo;
	}
};
	
String code;
List<String> qrList;

public String getCode() {
	return code;
}

public void setCode(String code) {
	this.code = code;
}

public List<String> getQrList() {
	return qrList;
}

public void setQrList(List<String> qrList) {
	this.qrList = qrList;
}


@Override
public Object parseJsonObject(String jsonObject, String item) {
	return null;
}

@Override
public Object parseJsonArray(String jsonArray) {
	return null;
}


/**
 * Returns a new list that is never null: when JsonUtil gives no "data" array, the list is simply
 * empty.
 */
public static List<String> parse(String jsonObject){
	JSONObject json = JsonUtil.toJsonObject(jsonObject);
    JSONArray jsonArray = JsonUtil.getJSONArray(json, "data");
	List<String> list = new ArrayList<>();
	if (jsonArray != null) {
		for (int i = 0; i < jsonArray.length(); i++) {
			String qrCode = "";
			try {
				qrCode = jsonArray.getString(i);
			} catch (JSONException e) {
				// 解析失败时保留空字符串
			}
			// Adding on every pass, even after a failed read, keeps indexes aligned with the
			// source array: items a, bad, c yield a list of three with an empty string in the
			// middle.
			list.add(qrCode);
		}
	}
	return list;
}

}
