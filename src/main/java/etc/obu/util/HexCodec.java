package etc.obu.util;

import com.lannovio.bluetooth.manage.HexUtils;

/**
 * 十六进制解码
 */
public class HexCodec {

	public static byte[] hexDecode(String hex) {
		return HexUtils.hexToBytes(hex);
	}
}
