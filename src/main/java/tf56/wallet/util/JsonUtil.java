/*
 * Wrappers over org.json that catch any exception (missing key, wrong type, null argument) instead
 * of throwing: lookups return null, appendObject returns the input array and putValue returns
 * nothing.
 */
package tf56.wallet.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

	public static String getString(JSONObject object, String key) {
		try {
			return object.getString(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject getJSONObject(JSONObject object, String key) {
		try {
			return (JSONObject) object.get(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject toJsonObject(String data) {
		try {
			return new JSONObject(data);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONArray getJSONArray(JSONObject object, String key) {
		try {
			return object.getJSONArray(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject getObjectAt(JSONArray array, int index) {
		try {
			// opt gives null for an out-of-range index; an element that is not a JSONObject fails
			// the cast and also yields null.
			return (JSONObject) array.opt(index);
		} catch (Exception e) {
			return null;
		}

	}

	public static void putValue(JSONObject object, String key, Object value) {
		try {
			// Failures are swallowed, so the caller cannot tell whether the value was stored.
			object.put(key, value);
		} catch (Exception e) {
		}
	}

	public static JSONArray getArrayAt(JSONArray array, int index) {
		try {
			return (JSONArray) array.opt(index);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONArray appendObject(JSONArray array, JSONObject object) {
		try {
			return array.put(object);
		} catch (Exception e) {
			return array;
		}
	}
}
