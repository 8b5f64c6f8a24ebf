package tf56.wallet.compat.utils;

import java.net.URLDecoder;

/**
 * 字符串解码（URL编码，UTF-8）
 */
public class StringHelper {

    public static String decode(String src) {
        if (src == null) {
            return null;
        }
        try {
            return URLDecoder.decode(src, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return src;
        }
    }
}
