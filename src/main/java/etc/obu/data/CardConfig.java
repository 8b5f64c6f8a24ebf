package etc.obu.data;

/**
 * 卡片配置
 */
public class CardConfig extends ObuCardInfo {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
