package com.bradeno.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end: the paths of the party library (registration, passwords, phone
 * binding, account, certification and its photos, office city, contacts, receiver addresses, paid
 * identity checks, caller-ID lookup). Login, token refresh, SMS sending and getPartyInfo are in
 * {@link ShellRoutes}.
 * <p>
 * Tables: accounts and sessions and smsCodes (shared with ShellRoutes), partyImages, linkmen
 * (contacts, and receiver addresses with isreceiverman "1"), roles, invitationCodes, vehicles,
 * drivingLicenses, authRights (paid check packages of a party), authLogs.
 */
public class PartyRoutes implements Routes {

    static final String CERTIFIED = "已认证";
    static final String REVIEWING = "审核中";
    static final String UNAPPLIED = "未申请";

    @Override
    public void register(StandInServer server) {
        // registration
        server.on("smscs/validateIdentifyCode", PartyRoutes::validateIdentifyCode);
        server.on("partycs/validateAndRegisterUser", PartyRoutes::registerUser);
        server.on("invitationcodecs/existsInvitationCode", PartyRoutes::invitationCodeExists);
        server.on("partycs/validateMobileNumber", PartyRoutes::validateMobileNumber);
        server.on("partyproductrolecs/selectPartyProductRoleByUserNameAndProductId", PartyRoutes::rolesByUserName);
        server.on("partyproductrolecs/selectPartyProductRoleByPartyIdAndProductId", PartyRoutes::rolesByParty);
        server.on("partyproductrolecs/selectPartyProductRole", PartyRoutes::selectRole);
        server.on("partyproductrolecs/insertPartyProductRole", PartyRoutes::insertRole);
        // find / change password
        server.on("partycs/selectPartyInformationByKeywords", PartyRoutes::partyByKeywords);
        server.on("partycs/selectPartyByPartyIdAndPartyName", PartyRoutes::partyByIdAndName);
        server.on("partycs/validateAndUpdateOperatorPassword", PartyRoutes::resetPassword);
        server.on("partycs/updateOperatorPasswordByLoginName", PartyRoutes::changePassword);
        server.on("operatorcs/updateOperatorByPartyIdAndOperator", PartyRoutes::updateOperator);
        // phone and account
        server.on("partycs/validateLoginPassword", PartyRoutes::validateLoginPassword);
        server.on("partycs/validateIdentifyCodeAndBindMobile", PartyRoutes::bindMobile);
        server.on("partycs/activeMobileNumberByPartyId", PartyRoutes::activeMobile);
        server.on("operatorcs/selectMobileNumberByPartyIdAndOperator", PartyRoutes::operatorMobile);
        server.on("operatorcs/selectOperatorByPartyIdAndOperator", PartyRoutes::operatorInfo);
        // certification
        server.on("partycs/selectCityIfNullByPartyId", PartyRoutes::cityOfParty);
        server.on("partycs/updateCityByPartyId", PartyRoutes::updateCity);
        server.on("businesspermissioncs/selectBusinessPermissionByPartyId", PartyRoutes::certStatus);
        server.on("personcs/validateCertificateNumber", PartyRoutes::validateCertificateNumber);
        server.on("businesspermissioncs/addRealNameAuth", PartyRoutes::addRealNameAuth);
        server.on("partycs/updatePartyAndApply", PartyRoutes::applyCert);
        server.on("partyimagecs/selectEachImagesByPartyId", PartyRoutes::imagesOfParty);
        server.on("partyimagecs/selectImageByPartyIdAndKeyName", PartyRoutes::imageByKey);
        server.on("partyimagecs/selectAuthImageByPartyIdAndKeyName", PartyRoutes::imageByKey);
        server.on("partyimagecs/validCanAfreshAuthPicture", PartyRoutes::canAfreshAuth);
        server.on("partyimagecs/uploadPartyImage", PartyRoutes::uploadImage);
        server.on("partyimagecs/afreshAuthPicture", PartyRoutes::afreshAuthPicture);
        // contacts and receiver addresses
        server.on("partylinkmancs/insertPartyLinkMan", PartyRoutes::insertLinkman);
        server.on("partylinkmancs/selectPartyLinkManByPartyId", PartyRoutes::linkmen);
        server.on("partylinkmancs/updatePartyLinkManByPartyLinkManId", PartyRoutes::updateLinkman);
        server.on("partylinkmancs/deletePartyLinkManByPartyLinkManId", PartyRoutes::deleteLinkman);
        server.on("partylinkmancs/insertPartyLinkManForReceive", PartyRoutes::insertReceiver);
        server.on("partylinkmancs/selectPartyLinkManByPartyIdForReceiver", PartyRoutes::receivers);
        server.on("partylinkmancs/selectPartyLinkManForReceiver", PartyRoutes::selectLinkman);
        server.on("partylinkmancs/deletePartyLinkManByForReceive", PartyRoutes::deleteLinkman);
        // paid identity checks
        server.on("certificatecs/countAuthRightByPartyId", PartyRoutes::authRightCount);
        server.on("certificatecs/selectAuthRightSourceDetailList", PartyRoutes::authRightDetails);
        server.on("certificatecs/checkIdCardAuth", PartyRoutes::checkIdCard);
        server.on("certificatecs/checkVechileCardAuth", PartyRoutes::checkVehicle);
        server.on("certificatecs/checkDriverCardAuth", PartyRoutes::checkDrivingLicense);
        server.on("certificatecs/selectAuthLogList", PartyRoutes::authLogs);
        server.on("partycs/selectPartyPermissionByKeywords", PartyRoutes::driverByKeywords);
        // caller ID
        server.on("getBusinessRoleInfo", PartyRoutes::businessRoleInfo);
    }

    // ---------------- helpers ----------------

    static Map<String, Object> accountByKeyword(DataStore store, String keyword) {
        Map<String, Object> account = store.find("accounts", "partyname", keyword);
        return account != null ? account : store.find("accounts", "mobilenumber", keyword);
    }

    /**
     * The password matches as sent (the app sends the MD5 of what the user typed) or as stored.
     */
    static boolean passwordMatches(Map<String, Object> account, String sent) {
        String stored = String.valueOf(account.get("password"));
        return stored.equals(sent) || ShellRoutes.md5(stored).equalsIgnoreCase(sent);
    }

    static boolean codeMatches(DataStore store, String mobile, String code) {
        Map<String, Object> sent = store.find("smsCodes", "mobilenumber", mobile);
        return sent != null && String.valueOf(sent.get("code")).equals(code);
    }

    static String status(Map<String, Object> account, String field) {
        Object value = account.get(field);
        return value == null ? UNAPPLIED : value.toString();
    }

    static void copyParams(Request request, Map<String, Object> row, String... fields) {
        for (String field : fields) {
            if (request.params.containsKey(field)) {
                row.put(field, request.param(field));
            }
        }
    }

    static void copyFields(Map<String, Object> from, Map<String, Object> to, String... fields) {
        for (String field : fields) {
            if (from.get(field) != null && !"".equals(from.get(field))) {
                to.put(field, from.get(field));
            }
        }
    }

    static final String[] CERT_FIELDS = {"sfzrz", "xszrz", "yyzzrz", "jszrz", "grtprz", "zstxrz", "frsfzrz"};

    static final String[] LINKMAN_FIELDS = {"linkman", "mobilenumber", "telephonenumber", "selected",
            "sparemobilenumber", "province", "city", "region", "town", "longitude", "latitude",
            "detaillocation", "status"};

    // ---------------- registration ----------------

    private static String validateIdentifyCode(Request request) {
        if (!codeMatches(request.store, request.param("mobilenumber"), request.param("identifycode"))) {
            return StandInServer.fail("500", "验证码错误");
        }
        return StandInServer.success("");
    }

    private static String registerUser(Request request) {
        String mobile = request.param("mobilenumber");
        if (!codeMatches(request.store, mobile, request.param("identifycode"))) {
            return StandInServer.fail("500", "验证码错误");
        }
        if (accountByKeyword(request.store, mobile) != null) {
            return StandInServer.fail("500", "该手机号已注册");
        }
        Map<String, Object> account = ShellRoutes.addAccount(request.store, mobile, request.param("password"), mobile,
                "", "0.00");
        if (!request.param("partytype").isEmpty()) {
            account.put("partytype", request.param("partytype"));
        }
        copyParams(request, account, "organization", "tradetype", "businessroleid");
        request.store.delete("smsCodes", "mobilenumber", mobile);
        return StandInServer.success(DataStore.row("partyid", account.get("partyid"),
                "partyname", account.get("partyname"), "mobilenumber", mobile, "operatorid", account.get("operatorid")));
    }

    private static String invitationCodeExists(Request request) {
        if (request.store.find("invitationCodes", "code", request.param("invitationcode")) == null) {
            return StandInServer.fail("500", "邀请码不存在");
        }
        return StandInServer.success("");
    }

    /**
     * Before a code goes to a new number: the number must not belong to an account yet.
     */
    private static String validateMobileNumber(Request request) {
        if (request.store.find("accounts", "mobilenumber", request.param("mobilenumber")) != null) {
            return StandInServer.fail("500", "该手机号已注册");
        }
        return StandInServer.success("");
    }

    private static String rolesByUserName(Request request) {
        Map<String, Object> account = accountByKeyword(request.store, request.param("username"));
        List<Map<String, Object>> roles = account == null ? new ArrayList<Map<String, Object>>()
                : request.store.findAll("roles", "partyid", account.get("partyid"));
        return StandInServer.success(roles, String.valueOf(roles.size()));
    }

    private static String rolesByParty(Request request) {
        List<Map<String, Object>> roles = request.store.findAll("roles", "partyid", request.param("partyid"));
        return StandInServer.success(roles, String.valueOf(roles.size()));
    }

    private static String selectRole(Request request) {
        for (Map<String, Object> role : request.store.findAll("roles", "partyid", request.param("partyid"))) {
            if (request.param("businessroleid").equals(String.valueOf(role.get("businessroleid")))) {
                return StandInServer.success(role);
            }
        }
        return StandInServer.fail("500", "角色不存在");
    }

    private static String insertRole(Request request) {
        Map<String, Object> role = DataStore.row("partyid", request.param("partyid"),
                "productid", request.param("productid"), "businessroleid", request.param("businessroleid"),
                "isselected", "1", "status", "1");
        request.store.insert("roles", role);
        return StandInServer.success(role);
    }

    // ---------------- find / change password ----------------

    private static String partyByKeywords(Request request) {
        Map<String, Object> account = accountByKeyword(request.store, request.param("keywords"));
        if (account == null) {
            return StandInServer.fail("500", "账号不存在");
        }
        return StandInServer.success(DataStore.row("partyid", account.get("partyid"), "partyname", account.get("partyname")));
    }

    private static String partyByIdAndName(Request request) {
        Map<String, Object> account = request.store.find("accounts", "partyid", request.param("partyid"));
        if (account == null) {
            account = ShellRoutes.sessionAccount(request);
        }
        if (account == null) {
            return StandInServer.fail("500", "账号不存在");
        }
        Object active = account.get("mobilenumberisactive");
        return StandInServer.success(DataStore.row("partyid", account.get("partyid"), "partyname", account.get("partyname"),
                "mobilenumber", account.get("mobilenumber"), "mobilenumberisactive", active == null ? "1" : active));
    }

    private static String resetPassword(Request request) {
        Map<String, Object> account = request.store.find("accounts", "partyid", request.param("partyid"));
        if (account == null) {
            return StandInServer.fail("500", "账号不存在");
        }
        if (!codeMatches(request.store, String.valueOf(account.get("mobilenumber")), request.param("identifycode"))) {
            return StandInServer.fail("500", "验证码错误");
        }
        account.put("password", request.param("password"));
        request.store.delete("smsCodes", "mobilenumber", account.get("mobilenumber"));
        return StandInServer.success("");
    }

    private static String changePassword(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (!passwordMatches(account, request.param("oldpwd"))) {
            return StandInServer.fail("500", "原密码错误");
        }
        account.put("password", request.param("newpwd"));
        return StandInServer.success("");
    }

    /**
     * One path for three jobs: a new password, a new operator name, a new bound number (with its
     * SMS code).
     */
    private static String updateOperator(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (request.params.containsKey("identifycode")) {
            if (!codeMatches(request.store, request.param("mobilenumber"), request.param("identifycode"))) {
                return StandInServer.fail("500", "验证码错误");
            }
            account.put("mobilenumber", request.param("mobilenumber"));
            account.put("mobilenumberisactive", "1");
        }
        copyParams(request, account, "password", "realname", "level");
        return StandInServer.success("");
    }

    // ---------------- phone and account ----------------

    private static String validateLoginPassword(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (!passwordMatches(account, request.param("password"))) {
            return StandInServer.fail("500", "密码错误");
        }
        return StandInServer.success("");
    }

    private static String bindMobile(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            account = request.store.find("accounts", "partyid", request.param("partyid"));
        }
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String mobile = request.param("mobilenumber");
        if (!codeMatches(request.store, mobile, request.param("identifycode"))) {
            return StandInServer.fail("500", "验证码错误");
        }
        account.put("mobilenumber", mobile);
        account.put("mobilenumberisactive", "1");
        request.store.delete("smsCodes", "mobilenumber", mobile);
        return StandInServer.success("");
    }

    private static String activeMobile(Request request) {
        Map<String, Object> account = request.store.find("accounts", "partyid", request.param("partyid"));
        if (account == null) {
            return StandInServer.fail("500", "账号不存在");
        }
        account.put("mobilenumberisactive", "1");
        return StandInServer.success("");
    }

    private static String operatorMobile(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.success(account.get("mobilenumber"));
    }

    private static String operatorInfo(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.success(DataStore.row("loginLevel", account.get("level"),
                "mobileNumber", account.get("mobilenumber"), "displayId", account.get("partyname"),
                "realname", account.get("realname")));
    }

    // ---------------- certification ----------------

    private static String cityOfParty(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        // nothing set yet: empty data (the app then asks for the office address); else the JSON text
        Map<String, Object> city = DataStore.row();
        copyFields(account, city, "province", "city", "officeaddress");
        return StandInServer.success(city.isEmpty() ? "" : StandInServer.GSON.toJson(city));
    }

    private static String updateCity(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        copyParams(request, account, "province", "city", "region", "officeaddress");
        return StandInServer.success("");
    }

    /**
     * The certification statuses and their rejection reasons as JSON text (the app parses data).
     */
    private static String certStatus(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> statuses = DataStore.row();
        for (String field : CERT_FIELDS) {
            statuses.put(field, status(account, field));
            Object reason = account.get(field.replace("rz", "thyy"));
            statuses.put(field.replace("rz", "thyy"), reason == null ? "" : reason);
        }
        return StandInServer.success(StandInServer.GSON.toJson(statuses));
    }

    private static String validateCertificateNumber(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        String number = request.param("certificatenumber");
        if (number.length() != 18) {
            return StandInServer.fail("500", "身份证号格式不正确");
        }
        Map<String, Object> holder = request.store.find("accounts", "certificatenumber", number);
        if (holder != null && holder != account) {
            return StandInServer.fail("500", "该身份证号已被认证");
        }
        return StandInServer.success("");
    }

    private static String addRealNameAuth(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (request.param("realname").isEmpty() || request.param("certificatenumber").length() != 18) {
            return StandInServer.fail("500", "实名认证未通过");
        }
        account.put("realname", request.param("realname"));
        account.put("certificatenumber", request.param("certificatenumber"));
        account.put("sfzsmrz", CERTIFIED);
        return StandInServer.success(null);
    }

    private static String applyCert(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        account.put("certstatus", REVIEWING);
        return StandInServer.success("");
    }

    private static String imagesOfParty(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.success(request.store.findAll("partyImages", "partyid", account.get("partyid")));
    }

    private static String imageByKey(Request request) {
        Object partyId = request.param("partyid");
        if ("".equals(partyId)) {
            Map<String, Object> account = ShellRoutes.sessionAccount(request);
            if (account == null) {
                return ShellRoutes.notLoggedIn();
            }
            partyId = account.get("partyid");
        }
        for (Map<String, Object> image : request.store.findAll("partyImages", "partyid", partyId)) {
            if (request.param("keyname").equals(image.get("keyname"))) {
                return StandInServer.success(image);
            }
        }
        return StandInServer.success(null);
    }

    private static String canAfreshAuth(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (REVIEWING.equals(status(account, "zstxrz"))) {
            return StandInServer.fail("500", "头像审核中，暂不能修改");
        }
        return StandInServer.success("");
    }

    /**
     * A certificate photo (multipart; the party and the key come in the query string). Stores the
     * image and puts the certificate it belongs to under review.
     */
    private static String uploadImage(Request request) {
        Map<String, Object> session = request.store.find("sessions", "token", request.param("token"));
        if (session == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> account = request.store.find("accounts", "partyid", session.get("partyid"));
        String key = request.param("keyname").isEmpty() ? request.param("kind") : request.param("keyname");
        if (key.isEmpty() || account == null) {
            return StandInServer.fail("500", "上传失败");
        }
        return storeImage(request, account, key, false);
    }

    /**
     * A new real-head photo for a party whose head photo may already be certified (session token
     * as app_stoken): it replaces the old one and goes under review again.
     */
    private static String afreshAuthPicture(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (!"真实头像".equals(request.param("picturetype"))) {
            return StandInServer.fail("500", "上传失败");
        }
        return storeImage(request, account, "ZSTX", true);
    }

    private static String storeImage(Request request, Map<String, Object> account, String key, boolean again) {
        request.store.delete("partyImages", "url", "partyimage/" + account.get("partyid") + "/" + key + ".jpg");
        request.store.insert("partyImages", DataStore.row("partyid", account.get("partyid"), "keyname", key,
                "url", "partyimage/" + account.get("partyid") + "/" + key + ".jpg"));
        String field = certFieldOf(key);
        if (field != null && (again || !CERTIFIED.equals(account.get(field)))) {
            account.put(field, REVIEWING);
        }
        Map<String, Object> answer = DataStore.row("result", "success", "code", "200", "msg", "上传成功");
        return StandInServer.GSON.toJson(answer);
    }

    static String certFieldOf(String key) {
        switch (key) {
            case "GRSFZ":
            case "GRSFZFM":
                return "sfzrz";
            case "YYZZ":
                return "yyzzrz";
            case "GRTP":
                return "grtprz";
            case "ZSTX":
                return "zstxrz";
            case "JSZ":
                return "jszrz";
            case "XSZ":
                return "xszrz";
            default:
                return null;
        }
    }

    // ---------------- contacts and receiver addresses ----------------

    private static String insertLinkman(Request request) {
        return insert(request, "0");
    }

    private static String insertReceiver(Request request) {
        return insert(request, "1");
    }

    private static String insert(Request request, String receiver) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        // receiver addresses come with the number as telephonenumber and mobilenumber ""
        if (request.param("linkman").isEmpty()
                || request.param("mobilenumber").isEmpty() && request.param("telephonenumber").isEmpty()) {
            return StandInServer.fail("500", "联系人和手机号不能为空");
        }
        long next = 500001;
        for (Map<String, Object> other : request.store.table("linkmen")) {
            // ids that others seeded may be any text; the numbered ones go on from the highest
            String id = String.valueOf(other.get("partylinkmanid"));
            next = id.matches("\\d+") ? Math.max(next, Long.parseLong(id) + 1) : next;
        }
        Map<String, Object> row = DataStore.row("partylinkmanid", String.valueOf(next),
                "partyid", account.get("partyid"), "isreceiverman", receiver, "status", "0");
        copyParams(request, row, LINKMAN_FIELDS);
        request.store.insert("linkmen", row);
        return StandInServer.success("");
    }

    private static String linkmen(Request request) {
        return list(request, "0");
    }

    private static String receivers(Request request) {
        return list(request, "1");
    }

    private static String list(Request request, String receiver) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : request.store.findAll("linkmen", "partyid", account.get("partyid"))) {
            if (receiver.equals(row.get("isreceiverman")) && !"1".equals(row.get("status"))) {
                rows.add(row);
            }
        }
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    private static String updateLinkman(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> row = ownLinkman(request, account);
        if (row == null) {
            return StandInServer.fail("500", "联系人不存在");
        }
        if ("1".equals(request.param("selected"))) {
            unselectOthers(request, account, row);
        }
        copyParams(request, row, LINKMAN_FIELDS);
        return StandInServer.success("");
    }

    /**
     * 设为默认 / a picked contact: the chosen linkman becomes the party's default of its kind (receiver
     * address, or the contact the publish form fills in).
     */
    static String selectLinkman(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> row = ownLinkman(request, account);
        if (row == null) {
            return StandInServer.fail("500", "联系人不存在");
        }
        unselectOthers(request, account, row);
        row.put("selected", "1");
        return StandInServer.success("");
    }

    /**
     * The linkman named by partylinkmanid when it belongs to the account's party, else null.
     */
    private static Map<String, Object> ownLinkman(Request request, Map<String, Object> account) {
        Map<String, Object> row = request.store.find("linkmen", "partylinkmanid", request.param("partylinkmanid"));
        return row != null && String.valueOf(account.get("partyid")).equals(String.valueOf(row.get("partyid"))) ? row : null;
    }

    /**
     * One default linkman of each kind (receiver or contact) per party.
     */
    private static void unselectOthers(Request request, Map<String, Object> account, Map<String, Object> row) {
        for (Map<String, Object> other : request.store.findAll("linkmen", "partyid", account.get("partyid"))) {
            if (String.valueOf(other.get("isreceiverman")).equals(String.valueOf(row.get("isreceiverman")))) {
                other.put("selected", "0");
            }
        }
    }

    private static String deleteLinkman(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> row = ownLinkman(request, account);
        if (row == null) {
            return StandInServer.fail("500", "联系人不存在");
        }
        request.store.delete("linkmen", "partylinkmanid", request.param("partylinkmanid"));
        return StandInServer.success("");
    }

    // ---------------- paid identity checks ----------------

    static int remaining(Request request, Object partyId) {
        int left = 0;
        for (Map<String, Object> right : request.store.findAll("authRights", "partyid", partyId)) {
            left += Integer.parseInt(String.valueOf(right.get("remainnumber")));
        }
        return left;
    }

    /**
     * Uses one check of the party's packages; false when none is left.
     */
    static boolean useOneCheck(Request request, Object partyId) {
        for (Map<String, Object> right : request.store.findAll("authRights", "partyid", partyId)) {
            int left = Integer.parseInt(String.valueOf(right.get("remainnumber")));
            if (left > 0) {
                right.put("remainnumber", String.valueOf(left - 1));
                return true;
            }
        }
        return false;
    }

    private static String authRightCount(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        return StandInServer.success(String.valueOf(remaining(request, account.get("partyid"))));
    }

    private static String authRightDetails(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = request.store.findAll("authRights", "partyid", account.get("partyid"));
        return StandInServer.success(rows, String.valueOf(rows.size()));
    }

    /**
     * "1" where the given value equals the stored one, else "0".
     */
    static String same(Object stored, String given) {
        return stored != null && stored.toString().equals(given) ? "1" : "0";
    }

    private static String checkIdCard(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (!useOneCheck(request, account.get("partyid"))) {
            return StandInServer.fail("500", "查询次数不足");
        }
        Map<String, Object> holder = request.store.find("accounts", "certificatenumber", request.param("certificatenumber"));
        Map<String, Object> result = DataStore.row(
                "certificatestatus", holder == null ? "0" : "1",
                "certificatenumber", holder == null ? "0" : "1",
                "realname", holder == null ? "0" : same(holder.get("realname"), request.param("realname")));
        log(request, account, "1", result.get("realname"));
        return StandInServer.success(result);
    }

    private static String checkVehicle(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (!useOneCheck(request, account.get("partyid"))) {
            return StandInServer.fail("500", "查询次数不足");
        }
        Map<String, Object> car = request.store.find("vehicles", "carplatenumber", request.param("carplatenumber"));
        Map<String, Object> result = DataStore.row(
                "carstatus", car == null ? "0" : "1",
                "carplatenumber", car == null ? "0" : "1",
                "caridentcode", car == null ? "0" : same(car.get("caridentcode"), request.param("caridentcode")),
                "carenginenumber", car == null ? "0" : same(car.get("carenginenumber"), request.param("carenginenumber")));
        log(request, account, "3", result.get("caridentcode"));
        return StandInServer.success(result);
    }

    private static String checkDrivingLicense(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        if (!useOneCheck(request, account.get("partyid"))) {
            return StandInServer.fail("500", "查询次数不足");
        }
        Map<String, Object> license = request.store.find("drivingLicenses", "drivinglicensenumber",
                request.param("drivinglicensenumber"));
        Map<String, Object> result = DataStore.row(
                "drivinglicensestatus", license == null ? "0" : "1",
                "drivinglicensenumber", license == null ? "0" : "1",
                "drivinglicensefilenumber", license == null ? "0"
                        : same(license.get("drivinglicensefilenumber"), request.param("drivinglicensefilenumber")),
                "alloweddrivecartype", license == null ? "0"
                        : same(license.get("alloweddrivecartype"), request.param("alloweddrivecartype")));
        log(request, account, "2", result.get("drivinglicensefilenumber"));
        return StandInServer.success(result);
    }

    private static void log(Request request, Map<String, Object> account, String type, Object result) {
        Map<String, Object> entry = DataStore.row("authlogid", String.valueOf(request.store.table("authLogs").size() + 1),
                "partyid", account.get("partyid"), "type", type, "result", result,
                "inputdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (!"app_stoken".equals(param.getKey()) && !"sourcecode".equals(param.getKey())) {
                entry.put(param.getKey(), param.getValue());
            }
        }
        request.store.insert("authLogs", entry);
    }

    private static String authLogs(Request request) {
        Map<String, Object> account = ShellRoutes.sessionAccount(request);
        if (account == null) {
            return ShellRoutes.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> entry : request.store.findAll("authLogs", "partyid", account.get("partyid"))) {
            if (request.param("type").equals(entry.get("type"))) {
                rows.add(entry);
            }
        }
        int skip = toInt(request.param("skipcount"), 0);
        int size = toInt(request.param("pagesize"), rows.size());
        List<Map<String, Object>> page = rows.subList(Math.min(skip, rows.size()), Math.min(skip + size, rows.size()));
        return StandInServer.success(new ArrayList<>(page), String.valueOf(rows.size()));
    }

    private static String driverByKeywords(Request request) {
        if (ShellRoutes.sessionAccount(request) == null) {
            return ShellRoutes.notLoggedIn();
        }
        Map<String, Object> account = accountByKeyword(request.store, request.param("keywords"));
        if (account == null) {
            return StandInServer.fail("500", "未找到该用户");
        }
        Map<String, Object> info = DataStore.row();
        for (Map.Entry<String, Object> field : account.entrySet()) {
            if (!"password".equals(field.getKey())) {
                info.put(field.getKey(), field.getValue());
            }
        }
        return StandInServer.success(info);
    }

    // ---------------- caller ID ----------------

    private static String businessRoleInfo(Request request) {
        Map<String, Object> account = request.store.find("accounts", "mobilenumber", request.param("mobilenumber"));
        if (account == null) {
            return StandInServer.fail("500", "未找到该号码");
        }
        return StandInServer.success(DataStore.row("partyname", account.get("partyname"), "realname", account.get("realname")));
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
