package tf56.wallet.entity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * 钱包首页菜单配置（appidjson中的一项）
 */
public class AppMenuConfigEntity implements Serializable, JsonParsable {

	private static final long serialVersionUID = 1L;

	private String interfacename;
	private String sort;

	public String getInterfacename() {
		return interfacename;
	}

	public void setInterfacename(String interfacename) {
		this.interfacename = interfacename;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * 按sort升序排列
	 */
	public static void sortByOrder(List<AppMenuConfigEntity> list) {
		Collections.sort(list, new AppMenuSortComparator());
	}

	private static EntityParseUtil<AppMenuConfigEntity> parser = new EntityParseUtil<AppMenuConfigEntity>() {
		@Override
		public AppMenuConfigEntity parseJsonObject(JSONObject object) {
			AppMenuConfigEntity entity = new AppMenuConfigEntity();
			entity.setInterfacename(TFWallet.getInstance().getCompatConfig().getString(object, "interfacename"));
			entity.setSort(TFWallet.getInstance().getCompatConfig().getString(object, "sort"));
			return entity;
		}
	};

	@Override
	public Object parseJsonObject(String key, String json) {
		return parser.parseJsonObject(key, json);
	}

	@Override
	public Object parseJsonArray(String json) {
		return parser.parseJsonArray(json);
	}
}
