package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * 会员信息（交易对方名称）
 */
public class PartyInfoEntity implements Serializable, JsonParsable {

	private static final long serialVersionUID = 1L;

	private String realname;

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	private static EntityParseUtil<PartyInfoEntity> parser = new EntityParseUtil<PartyInfoEntity>() {
		@Override
		public PartyInfoEntity parseJsonObject(JSONObject object) {
			PartyInfoEntity entity = new PartyInfoEntity();
			entity.setRealname(TFWallet.getInstance().getCompatConfig().getString(object, "realname"));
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
