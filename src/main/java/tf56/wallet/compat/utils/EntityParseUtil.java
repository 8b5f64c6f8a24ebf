/*
 * Turns JSON text into typed entities. Subclasses parse one JSONObject, and the string and array
 * entry points route each element through that method, catching exceptions and returning null
 * instead.
 */
package tf56.wallet.compat.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bradeno.baselib.utils.JsonUtil;

public abstract class EntityParseUtil<T> implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Returns null if the text is not a JSON array or parsing throws.
	 */
	public Object parseJsonArray(String array){
		List<T> list = null;
		try {
			list = parseJsonArray(new JSONArray(array));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public Object parseJsonObject(String key,String object){
		T t= null;
		try {
			t = parseJsonObject(JsonUtil.convertJsonObj(object));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
	
	public List<T> parseJsonArray(JSONArray array){
		List<T> list = new ArrayList<T>();
		for(int i=0;i<array.length();i++){
			T t = parseJsonObject(JsonUtil.convertJsonObj(array,i));
			// Null results are skipped, so the list can be shorter than the array, e.g. three
			// elements giving two entities.
			if(t!=null)
			    list.add(t);
		}
		return list;
	}
	public abstract T parseJsonObject(JSONObject object);
}
