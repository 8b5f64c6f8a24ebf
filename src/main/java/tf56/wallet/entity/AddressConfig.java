package tf56.wallet.entity;

import java.io.Serializable;

/**
 * 地址选择页的配置，随参数"address_cfg"传入
 */
public class AddressConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public String head_title;
	public boolean isItemShowCountry = false;
	public boolean isItemShowFullProvince = false;
	public boolean isShowLocationAddres = false;
	public boolean isShowHistroyAddress = false;
	public boolean isShowItemRegion = false;
	public String tag = "";
}
