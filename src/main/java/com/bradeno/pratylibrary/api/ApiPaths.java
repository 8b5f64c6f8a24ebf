/*
 * Holds the server path strings for the party, SMS, package, image, contact and certificate
 * services. Most are relative paths of the form service/method with no leading slash.
 * reportRegisterStatusUrl and siteInvokeUrl instead are full URLs, joined to
 * ServerConfig.getBaseUrl() once during class initialization, and serverHost is a fixed host
 * string. Some constants share one path: selectBusinessPermissionByPartyIdAgain equals
 * selectBusinessPermissionByPartyId, and updatePartyLinkManByPartyLinkManIdForReceiver equals
 * updatePartyLinkManByPartyLinkManId.
 */
package com.bradeno.pratylibrary.api;

/**
 * Description:PartyServer接口路径
 */
public class ApiPaths {

    //上报注册状态
    public static final String reportRegisterStatusUrl = ServerConfig.getBaseUrl()
            + "driverTradeApi/trafficstatisticscs/reportRegisterStatus";
    //流量使用明细
    public final static String insertTrafficUsedDetail = "driverTradeApi/trafficuseddetailcs/insertTrafficUsedDetail";

    /************平台接口**************/
    //登录url
    public final static String loginApp = "loginApp";
    //短信验证码登录
    public final static String mobileLogin = "mobileLogin";
    /**
     * A separate path from mobileLogin above; the two are not aliases.
     */
    public final static String mobileLoginNew = "mobileLoginNew";
    //刷新token
    public final static String refreshToken = "refreshtoken";
    /************平台接口**************/

    //服务器地址
    public final static String serverHost = "http://203.0.113.2";
    /**
     * Evaluated once, when the class is first loaded, so a base URL that changes later is not
     * reflected here.
     */
    public static final String siteInvokeUrl = ServerConfig.getBaseUrl()
            + "site/tpltradeandroidmobilecs/invoke.json";

    //验证手机号并注册
    public final static String validateAndRegisterUser = "partycs/validateAndRegisterUser";
    //注册
    public final static String insertPartyInformationNew = "partycs/insertPartyInformationNew";
    //验证手机号
    public final static String validateMobileNumber = "partycs/validateMobileNumber";
    //校验并设置密码
    public final static String validateAndUpdateOperatorPassword = "partycs/validateAndUpdateOperatorPassword";
    //通过partyId更新操作员信息
    public final static String updatePartyOperatorByPartyIdAndOperator = "partycs/updateOperatorByPartyIdAndOperator";
    //通过关键字获取用户信息
    public final static String selectPartyInformationByKeywords = "partycs/selectPartyInformationByKeywords";
    /**
     * Looks up a party by both id and name, where selectPartyInformationByKeywords above takes
     * keywords.
     */
    public final static String selectPartyByPartyIdAndPartyName = "partycs/selectPartyByPartyIdAndPartyName";
    /**
     * Lives under operatorcs rather than partycs; the part before the slash selects the service
     * group.
     */
    public final static String selectMobileNumberByPartyIdAndOperator = "operatorcs/selectMobileNumberByPartyIdAndOperator";
    //获取用户权限
    public final static String selectBusinessPermissionByPartyIdAgain = "businesspermissioncs/selectBusinessPermissionByPartyId";
    //修改密码
    public final static String updateOperatorPasswordByLoginName = "partycs/updateOperatorPasswordByLoginName";
    //校验密码
    public final static String validateLoginPassword = "partycs/validateLoginPassword";

    /***手机换绑相关接口***/
    //验证短信验证码and换绑手机号
    public final static String validateIdentifyCodeAndBindMobile = "partycs/validateIdentifyCodeAndBindMobile";
    //发送短信验证码
    public final static String sendShortMessageInControl = "smscs/sendShortMessageInControl";
    /**
     * Has a different path from sendShortMessageInControl above, though both sit under smscs.
     */
    public final static String sendShortMessage = "smscs/sendShortMessage";
    //验证短信验证码
    public final static String validateIdentifyCode = "smscs/validateIdentifyCode";
    //发送语音短信
    public final static String smsSendVoiceShortMessageInControl = "smscs/smsSendVoiceShortMessageInControl";
    /**
     * Voice counterpart of sendShortMessage, distinct from the InControl variant on the line
     * before.
     */
    public final static String smsSendVoiceShortMessage = "smscs/smsSendVoiceShortMessage";
    //获取用户基本信息
    public final static String getPartyBaseInfo = "partycs/getPartyBaseInfo";
    //查询业务权限
    public final static String selectBusinessPermissionByPartyId = "businesspermissioncs/selectBusinessPermissionByPartyId";
    //修改操作员信息
    public final static String updateOperatorByPartyIdAndOperator = "operatorcs/updateOperatorByPartyIdAndOperator";
    //查询操作员信息
    public final static String selectOperatorByPartyIdAndOperator = "operatorcs/selectOperatorByPartyIdAndOperator";
    //主动激活partyId对应的手机号接口
    public final static String activeMobileNumberByPartyId = "partycs/activeMobileNumberByPartyId";

    /***套餐类型相关接口***/
    //套餐类型
    public final static String selectPartyProductRoleByUserNameAndProductId = "partyproductrolecs/selectPartyProductRoleByUserNameAndProductId";
    /**
     * Keyed by party id, where the line above is keyed by user name.
     */
    public final static String selectPartyProductRoleByPartyIdAndProductId = "partyproductrolecs/selectPartyProductRoleByPartyIdAndProductId";
    /**
     * Carries no key in its name, unlike the two lookups above.
     */
    public final static String selectPartyProductRole = "partyproductrolecs/selectPartyProductRole";
    //新增套餐
    public final static String insertPartyProductRole = "partyproductrolecs/insertPartyProductRole";
    public final static String selectImageByPartyIdAndKeyName = "partyimagecs/selectImageByPartyIdAndKeyName";//查询用户相关的实名认证相关的图片
    /**
     * Contact paths: select is keyed by partyId, while delete and update are keyed by
     * partyLinkManId.
     */
    public final static String insertPartyLinkMan = "partylinkmancs/insertPartyLinkMan";
    public final static String selectPartyLinkManByPartyId = "partylinkmancs/selectPartyLinkManByPartyId";
    public final static String deletePartyLinkManByPartyLinkManId = "partylinkmancs/deletePartyLinkManByPartyLinkManId";
    public final static String updatePartyLinkManByPartyLinkManId = "partylinkmancs/updatePartyLinkManByPartyLinkManId";

    //得到有效城市列表
    public final static String selectCityIfNullByPartyId = "partycs/selectCityIfNullByPartyId";
    //设置默认城市
    public final static String updateCityByPartyId = "partycs/updateCityByPartyId";

    /*司机身份认证and车辆认证*/
    public final static String checkIdCardAuth = "ownerTradeApi/certificatecs/checkIdCardAuth";//司机身份验证
    /**
     * The certificate checks carry the ownerTradeApi prefix, a deeper path than the partycs
     * entries around them.
     */
    public final static String checkDriverCardAuth = "ownerTradeApi/certificatecs/checkDriverCardAuth";//驾驶证验证
    public final static String checkVechileCardAuth = "ownerTradeApi/certificatecs/checkVechileCardAuth";//车辆认证
    public final static String countAuthRightByPartyId = "ownerTradeApi/certificatecs/countAuthRightByPartyId";//查询实名认证和驾驶证认证还可使用多少次
    public final static String selectAuthLogList = "ownerTradeApi/certificatecs/selectAuthLogList";//司机认证记录
    public final static String selectAuthRightSourceDetailList = "ownerTradeApi/certificatecs/selectAuthRightSourceDetailList";//查询套餐权益列表
    public final static String selectPartyPermissionByKeywords = "partycs/selectPartyPermissionByKeywords";//查用户权限列表
    /**
     * The image paths below all go to partyimagecs, for lookups, upload and re-verification of
     * photos.
     */
    public final static String selectEachImagesByPartyId = "partyimagecs/selectEachImagesByPartyId";//查询图片是否上传
    public final static String selectAuthImageByPartyIdAndKeyName = "partyimagecs/selectAuthImageByPartyIdAndKeyName";//查询认证图片
    public final static String insertPartyImage = "partyimagecs/insertPartyImage";//新增用户图片
    /**
     * The check for whether photos may be re-verified, paired with afreshAuthPicture on the next
     * line.
     */
    public final static String validCanAfreshAuthPicture = "partyimagecs/validCanAfreshAuthPicture";//校验是否可以重新认证证件照片
    public final static String afreshAuthPicture = "partyimagecs/afreshAuthPicture";//更新证件照片
    public final static String existsInvitationCode = "invitationcodecs/existsInvitationCode";//查询邀请码是否存在
    public final static String getPartyInfo = "partycs/getPartyInfo";//查询用户信息
    public final static String updatePartyAndApply = "partycs/updatePartyAndApply";//更新用户信息
    public final static String validateCertificateNumber = "personcs/validateCertificateNumber";//校验身份证号
    /**
     * Sits under businesspermissioncs, the same group as the permission lookups.
     */
    public final static String addRealNameAuth = "businesspermissioncs/addRealNameAuth";//发起实名认证
    /***常用联系接口***/
    public final static String selectPartyLinkManByPartyIdForReceiver = "partylinkmancs/selectPartyLinkManByPartyIdForReceiver";
    /**
     * The ForReceive and ForReceiver paths form a separate contact set from the partylinkmancs
     * entries above.
     */
    public final static String insertPartyLinkManForReceive = "partylinkmancs/insertPartyLinkManForReceive";
    public final static String deletePartyLinkManByForReceive = "partylinkmancs/deletePartyLinkManByForReceive";
    public final static String selectPartyLinkManForReceiver = "partylinkmancs/selectPartyLinkManForReceiver";//获取常用联系人信息
    /**
     * The same string as updatePartyLinkManByPartyLinkManId, so both constants reach one endpoint.
     */
    public final static String updatePartyLinkManByPartyLinkManIdForReceiver = "partylinkmancs/updatePartyLinkManByPartyLinkManId";//修改常用联系人信息
}
