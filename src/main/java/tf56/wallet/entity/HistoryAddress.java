package tf56.wallet.entity;

import java.io.Serializable;

/**
 * 历史选择的地址
 */
public class HistoryAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	public String history_province;
	public String history_province_code;
	public String history_city;
	public String history_city_code;
	public String history_county;
	public String history_county_code;
	public String user_id;
	public String dispatch_address_type;
	public String time_stamp;
	public String tag;
}
