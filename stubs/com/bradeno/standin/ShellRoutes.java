package com.bradeno.standin;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's back end: the paths of the app's start (party login, token refresh,
 * party info, the counts of the mine tab, update check and package download, statistics, rights
 * check, the static H5 pages).
 * <p>
 * Tables: accounts (seeded by a run or a test through {@link #addAccount}), sessions (one per
 * login), smsCodes, coupons, vouchers, channelFunctions, rights, versions and packages ({@link #addVersion}),
 * pages ({@link #addPage}), statistics.
 */
public class ShellRoutes implements Routes {

    private static final Random RANDOM = new Random();

    /**
     * The static H5 pages the shell opens (ServerConfig.staticHtmlUrl + "h5/view/" + name).
     */
    private static final String[] PAGES = {
            "p_help.html", "my_advise.html", "p_userprotocol.html", "p_vipHelp.html",
            "my_authenticationLogo.html", "driver_aboutRelaxPay.html", "owner_honestlevelDetail.html",
            "tf_broadcast.html", "tf_banner.html", "driver_freeservice_sp.html", "owner_freeservice_sp.html",
            "my_refillinvitecode.html",
    };

    @Override
    public void register(StandInServer server) {
        server.on("loginApp", ShellRoutes::loginByPassword);
        server.on("mobileLoginNew", ShellRoutes::loginByMobile);
        server.on("smscs/sendShortMessageInControl", ShellRoutes::sendSmsCode);
        server.on("smscs/smsSendVoiceShortMessageInControl", ShellRoutes::sendSmsCode);
        server.on("refreshtoken", ShellRoutes::refreshToken);
        server.on("partycs/getPartyInfo", ShellRoutes::partyInfo);

        server.on("partylevelcs/selectPartyLevel", ShellRoutes::partyLevel);
        server.on("couponcs/selectCouponCount", ShellRoutes::couponCount);
        server.on("vouchercs/selectVoucherCount", ShellRoutes::voucherCount);
        server.on("channelfunctioncs/selectChannelGroupFunction", ShellRoutes::channelFunctions);

        server.on("versioncs/selectUpgradeVersion", ShellRoutes::upgradeVersion);
        server.on("versioncs/downloadApk", ShellRoutes::downloadApk);

        for (String page : PAGES) {
            server.on("h5/view/" + page, ShellRoutes::page);
        }
        server.on("activities/aprilActivitie/invitefriends/index.html", ShellRoutes::page);

        server.on("burrypointcs/insertBurryPointInTime", ShellRoutes::statistic);
        server.on("burrypointcs/insertBurryPointDelay", ShellRoutes::statistic);
        server.on("burrypointcs/insertDadian", ShellRoutes::statistic);

        server.on("rightcs/checkRightByCode", ShellRoutes::checkRight);
        server.on("partycs/selectPartyRightByRightCode", ShellRoutes::checkRight);
        server.on("partycs/checkPartyRightByRightCode", ShellRoutes::checkRight);
        server.on("partycs/updatePartyRightByRightCode", ShellRoutes::checkRight);
    }

    /**
     * Seeds one party account. Its ids are made here; the row is returned so a caller can add
     * fields (cert status, level, ...).
     */
    public static Map<String, Object> addAccount(DataStore store, String partyName, String password,
                                                 String mobile, String realName, String balance) {
        String partyId = String.valueOf(100000 + store.table("accounts").size() + 1);
        return store.insert("accounts", DataStore.row(
                "partyid", partyId,
                "operatorid", "op" + partyId,
                "partyname", partyName,
                "password", password,
                "mobilenumber", mobile,
                "realname", realName,
                "partytype", "个人",
                "certstatus", "未认证",
                "level", "V1",
                "balance", balance));
    }

    /**
     * Publishes a new app version; its package is answered at versioncs/downloadApk?code=.
     */
    public static Map<String, Object> addVersion(StandInServer server, String code, String description,
                                                 String force, String apk) {
        server.store().insert("packages", DataStore.row("code", code, "apk", apk));
        return server.store().insert("versions", DataStore.row(
                "code", code,
                "description", description,
                "isforceupdate", force,
                "downloadurl", server.getBaseUrl() + "versioncs/downloadApk?code=" + code));
    }

    /**
     * Stores a static H5 page under its file name (for example "p_help.html").
     */
    public static Map<String, Object> addPage(DataStore store, String name, String html) {
        store.delete("pages", "name", name);
        return store.insert("pages", DataStore.row("name", name, "html", html));
    }

    /**
     * The account of the session named by app_stoken, or null.
     */
    public static Map<String, Object> sessionAccount(Request request) {
        Map<String, Object> session = request.store.find("sessions", "token", request.param("app_stoken"));
        if (session == null) {
            return null;
        }
        return request.store.find("accounts", "partyid", session.get("partyid"));
    }

    public static String notLoggedIn() {
        return StandInServer.fail("401", "登录已失效，请重新登录");
    }

    // ---------------- login ----------------

    private static String loginByPassword(Request request) {
        String name = request.param("partyname");
        Map<String, Object> account = request.store.find("accounts", "partyname", name);
        if (account == null) {
            account = request.store.find("accounts", "mobilenumber", name);
        }
        if (account == null) {
            return StandInServer.fail("500", "账号不存在");
        }
        String stored = String.valueOf(account.get("password"));
        if (!md5(stored).equalsIgnoreCase(request.param("password")) && !stored.equals(request.param("password"))) {
            return StandInServer.fail("500", "密码错误");
        }
        return StandInServer.success(newSession(request.store, account));
    }

    private static String sendSmsCode(Request request) {
        String mobile = request.param("mobilenumber");
        if (mobile.isEmpty()) {
            return StandInServer.fail("500", "手机号不能为空");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        request.store.delete("smsCodes", "mobilenumber", mobile);
        request.store.insert("smsCodes", DataStore.row("mobilenumber", mobile, "code", code));
        return StandInServer.success("");
    }

    private static String loginByMobile(Request request) {
        String mobile = request.param("mobilenumber");
        Map<String, Object> sent = request.store.find("smsCodes", "mobilenumber", mobile);
        if (sent == null || !sent.get("code").equals(request.param("identifycode"))) {
            return StandInServer.fail("500", "验证码错误");
        }
        Map<String, Object> account = request.store.find("accounts", "mobilenumber", mobile);
        if (account == null) {
            return StandInServer.fail("500", "账号不存在");
        }
        request.store.delete("smsCodes", "mobilenumber", mobile);
        return StandInServer.success(newSession(request.store, account));
    }

    private static String refreshToken(Request request) {
        Map<String, Object> account = sessionAccount(request);
        if (account == null) {
            return notLoggedIn();
        }
        request.store.delete("sessions", "token", request.param("app_stoken"));
        return StandInServer.success(newSession(request.store, account));
    }

    private static Map<String, Object> newSession(DataStore store, Map<String, Object> account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.insert("sessions", DataStore.row("token", token, "partyid", account.get("partyid")));
        return DataStore.row(
                "app_stoken", token,
                "partyid", account.get("partyid"),
                "operatorid", account.get("operatorid"),
                "operator", account.get("partyname"),
                "partyname", account.get("partyname"),
                "accountNumber", account.get("partyname"),
                "mobilenumber", account.get("mobilenumber"),
                "mobilenumberisactive", "1",
                "realname", account.get("realname"),
                "partytype", account.get("partytype"),
                "securitypermission", "0");
    }

    private static String partyInfo(Request request) {
        Map<String, Object> account = sessionAccount(request);
        if (account == null) {
            return notLoggedIn();
        }
        Map<String, Object> info = DataStore.row();
        for (Map.Entry<String, Object> field : account.entrySet()) {
            if (!"password".equals(field.getKey())) {
                info.put(field.getKey(), field.getValue());
            }
        }
        // a certificate not applied for yet reads 未申请
        for (String field : PartyRoutes.CERT_FIELDS) {
            info.put(field, PartyRoutes.status(account, field));
        }
        return StandInServer.success(info);
    }

    // ---------------- mine tab ----------------

    private static String partyLevel(Request request) {
        Map<String, Object> account = sessionAccount(request);
        if (account == null) {
            return notLoggedIn();
        }
        return StandInServer.success(DataStore.row("level", account.get("level"), "partyid", account.get("partyid")));
    }

    private static String couponCount(Request request) {
        Map<String, Object> account = sessionAccount(request);
        if (account == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> coupons = request.store.findAll("coupons", "partyid", account.get("partyid"));
        return StandInServer.success(coupons, String.valueOf(coupons.size()));
    }

    private static String voucherCount(Request request) {
        Map<String, Object> account = sessionAccount(request);
        if (account == null) {
            return notLoggedIn();
        }
        return StandInServer.success(String.valueOf(
                request.store.findAll("vouchers", "partyid", account.get("partyid")).size()));
    }

    private static String channelFunctions(Request request) {
        Map<String, Object> account = sessionAccount(request);
        if (account == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> functions = new ArrayList<>(request.store.table("channelFunctions"));
        return StandInServer.success(functions, String.valueOf(functions.size()));
    }

    // ---------------- update, statistics, rights ----------------

    /**
     * The newest stored version above the caller's code, or no data.
     */
    private static String upgradeVersion(Request request) {
        Map<String, Object> newest = null;
        long current = toLong(request.param("code"));
        for (Map<String, Object> version : request.store.table("versions")) {
            long code = toLong(String.valueOf(version.get("code")));
            if (code > current && (newest == null || code > toLong(String.valueOf(newest.get("code"))))) {
                newest = version;
            }
        }
        return StandInServer.success(newest);
    }

    private static String downloadApk(Request request) {
        Map<String, Object> apk = request.store.find("packages", "code", request.param("code"));
        if (apk == null) {
            return StandInServer.fail("404", "no such version");
        }
        return String.valueOf(apk.get("apk"));
    }

    // ---------------- static pages ----------------

    private static String page(Request request) {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        Map<String, Object> page = request.store.find("pages", "name", name);
        if (page == null) {
            return StandInServer.fail("404", "no such page: " + name);
        }
        return String.valueOf(page.get("html"));
    }

    private static String statistic(Request request) {
        Map<String, Object> point = DataStore.row("path", request.path, "body", request.body);
        point.putAll(request.params);
        request.store.insert("statistics", point);
        return StandInServer.success("");
    }

    /**
     * A right is refused only where a stored rights row for the party and code says so.
     */
    private static String checkRight(Request request) {
        Map<String, Object> account = sessionAccount(request);
        if (account == null) {
            return notLoggedIn();
        }
        String code = request.param("rightcode");
        for (Map<String, Object> right : request.store.findAll("rights", "partyid", account.get("partyid"))) {
            if (code.equals(right.get("rightcode")) && "0".equals(String.valueOf(right.get("allowed")))) {
                // a refusal names the account's level when the row holds one (the app offers certification then)
                return StandInServer.GSON.toJson(DataStore.row("result", "error", "code", "500", "msg", right.get("msg"),
                        "data", right.get("level") == null ? null : DataStore.row("level", right.get("level"))));
            }
        }
        return StandInServer.success(DataStore.row("rightcode", code, "partyid", account.get("partyid")));
    }

    private static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
