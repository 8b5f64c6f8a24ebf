/*
 * Lists push client kinds, each holding ClientCodes.withPrefix of its code, and gives Android and
 * common variants by appending a two-character suffix. build maps a prefixed value back to its
 * constant by testing each constant in turn.
 */
package com.business.model;

/**
 * 推送客户端类别
 */
public enum ClientType {
    /**
     * LJ's value is "10001" + "10100" = "1000110100"; every constant is built the same way.
     */
    LJ(ClientCodes.withPrefix(ClientCodes.LJ_CODE)),
    LJ_DRIVER(ClientCodes.withPrefix(ClientCodes.LJ_DRIVER_CODE)),
    LJ_OWNER(ClientCodes.withPrefix(ClientCodes.LJ_OWNER_CODE)),
    LJ_SHOPS(ClientCodes.withPrefix(ClientCodes.LJ_SHOPS_CODE)),

    YHD(ClientCodes.withPrefix(ClientCodes.YHD_CODE)),
    YHD_DRIVER(ClientCodes.withPrefix(ClientCodes.YHD_DRIVER_CODE)),
    YHD_OWNER(ClientCodes.withPrefix(ClientCodes.YHD_OWNER_CODE)),

    YBW(ClientCodes.withPrefix(ClientCodes.YBW_CODE)),
    YBW_APP(ClientCodes.withPrefix(ClientCodes.YBW_APP_CODE)),

    SDB(ClientCodes.withPrefix(ClientCodes.SDB_CODE)),
    SDB_SHOPS(ClientCodes.withPrefix(ClientCodes.SDB_SHOPS_CODE)),

    CHDS(ClientCodes.withPrefix(ClientCodes.CHDS_CODE)),
    CHDS_APP(ClientCodes.withPrefix(ClientCodes.CHDS_APP_CODE));

    private String value;

    ClientType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Appends ANDROID_SUFFIX, so LJ gives "100011010011".
     */
    public String getAndroidClient() {
        return value.concat(ClientCodes.ANDROID_SUFFIX);
    }

    /**
     * Appends COMMON_SUFFIX, so LJ gives "100011010000".
     */
    public String getCommonClient() {
        return value.concat(ClientCodes.COMMON_SUFFIX);
    }

    /**
     * Matches a full prefixed value, not a bare code. Null or any unknown string comes back
     * as LJ.
     */
    public static ClientType build(String prefix) {
        // Suffixed values such as the output of getAndroidClient match no branch and also return
        // LJ; a new constant needs its own branch here, or it maps to LJ.
        if (ClientCodes.withPrefix(ClientCodes.LJ_CODE).equals(prefix)) {
            return LJ;
        } else if (ClientCodes.withPrefix(ClientCodes.LJ_DRIVER_CODE).equals(prefix)) {
            return LJ_DRIVER;
        } else if (ClientCodes.withPrefix(ClientCodes.LJ_OWNER_CODE).equals(prefix)) {
            return LJ_OWNER;
        } else if (ClientCodes.withPrefix(ClientCodes.LJ_SHOPS_CODE).equals(prefix)) {
            return LJ_SHOPS;
        } else if (ClientCodes.withPrefix(ClientCodes.YHD_CODE).equals(prefix)) {
            return YHD;
        } else if (ClientCodes.withPrefix(ClientCodes.YHD_DRIVER_CODE).equals(prefix)) {
            return YHD_DRIVER;
        } else if (ClientCodes.withPrefix(ClientCodes.YHD_OWNER_CODE).equals(prefix)) {
            return YHD_OWNER;
        } else if (ClientCodes.withPrefix(ClientCodes.YBW_CODE).equals(prefix)) {
            return YBW;
        } else if (ClientCodes.withPrefix(ClientCodes.YBW_APP_CODE).equals(prefix)) {
            return YBW_APP;
        } else if (ClientCodes.withPrefix(ClientCodes.SDB_CODE).equals(prefix)) {
            return SDB;
        } else if (ClientCodes.withPrefix(ClientCodes.SDB_SHOPS_CODE).equals(prefix)) {
            return SDB_SHOPS;
        } else if (ClientCodes.withPrefix(ClientCodes.CHDS_CODE).equals(prefix)) {
            return CHDS;
        } else if (ClientCodes.withPrefix(ClientCodes.CHDS_APP_CODE).equals(prefix)) {
            return CHDS_APP;
        } else {
            return LJ;
        }
    }
}
