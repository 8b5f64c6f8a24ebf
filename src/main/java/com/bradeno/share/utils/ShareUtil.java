package com.bradeno.share.utils;

/**
 * 分享平台配置，记下当前产品，ShareActivity 据此选择缩略图和终端名。
 */
public class ShareUtil {

    public enum Product {
        TRADEDRIVER, TRADEOWNER
    }

    public static Product currentProduct;

    public static void configureSharePlatforms(Product product, boolean returnUrl) {
        currentProduct = product;
    }
}
