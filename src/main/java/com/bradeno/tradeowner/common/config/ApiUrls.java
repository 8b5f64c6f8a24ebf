package com.bradeno.tradeowner.common.config;

import com.bradeno.baselib.global.BaseUrlConfig;

/**
 * 货主APP接口地址
 * <p>
 * Each URL is fixed when this class loads, from the BaseUrlConfig fields at that moment, so
 * BaseUrlConfig.initConfig must have run first. Every base ends with "/", so the paths here have
 * no leading slash. contactCarTeamV2IdUrl ends with "/" because callers append an id.
 */
public class ApiUrls {

    private static final String HTTP = BaseUrlConfig.HTTP;
    private static final String PARTY = BaseUrlConfig.HTTPPARTY;
    private static final String DITU = BaseUrlConfig.DITU_SERVER;
    private static final String IMG = BaseUrlConfig.HTTP_IMG_URL;

    // ---------------- 统计 / 版本 / 权限 ----------------
    public static final String burryPointInTimeUrl = HTTP + "statisticApi/burrypointcs/insertBurryPointInTime";
    public static final String burryPointDelayUrl = HTTP + "statisticApi/burrypointcs/insertBurryPointDelay";
    public static final String dadianUrl = HTTP + "statisticApi/burrypointcs/insertDadian";
    public static final String upgradeVersionUrl = HTTP + "appApi/versioncs/selectUpgradeVersion";
    public static final String checkRightByCodeUrl = HTTP + "rightApi/rightcs/checkRightByCode";
    public static final String checkPermissionAndRightUrl = HTTP + "rightApi/rightcs/checkPermissionAndRight";
    public static final String queryTradeLimitRightsUrl = HTTP + "rightApi/rightcs/queryTradeLimitRights";
    public static final String partyTradeRightUrl = HTTP + "ownerTradeApi/traderightcs/selectPartyTradeRight";
    public static final String requestRecommendUrl = HTTP + "contactApi/recommendcs/selectRecommend";

    // ---------------- 我的 ----------------
    public static final String partyLevelUrl = PARTY + "partylevelcs/selectPartyLevel";
    public static final String channelGroupFunctionUrl = HTTP + "appApi/channelfunctioncs/selectChannelGroupFunction";
    public static final String couponCountUrl = HTTP + "lifeApi/couponcs/selectCouponCount";
    public static final String voucherCountUrl = HTTP + "lifeApi/vouchercs/selectVoucherCount";
    public static final String voucherListUrl = HTTP + "lifeApi/vouchercs/selectVoucherList";
    public static final String creditScoreUrl = HTTP + "creditApi/creditcs/selectCreditScore";
    public static final String creditStatisticsUrl = HTTP + "creditApi/creditcs/selectCreditStatistics";

    // ---------------- 会员 ----------------
    public static final String partyDetailUrl = PARTY + "partycs/selectPartyDetail";
    public static final String partyRealNameUrl = PARTY + "partycs/selectPartyRealName";
    public static final String imageByPartyIdUrl = PARTY + "partyimagecs/selectImageByPartyId";
    public static final String headImageUrl = PARTY + "partyimagecs/selectHeadImage";
    public static final String searchPartyByPartyNumUrl = PARTY + "partycs/selectPartyByPartyNum";
    public static final String partyPermissionByMobileUrl = PARTY + "partypermissioncs/selectByMobile";
    public static final String partyPermissionByKeywordsUrl = PARTY + "partypermissioncs/selectByKeywords";
    public static final String partyLinkManUrl = PARTY + "partylinkmancs/selectPartyLinkMan";
    public static final String partyLinkManForLujingUrl = PARTY + "partylinkmancs/selectPartyLinkManForLujing";
    public static final String getUserUrl = HTTP + "contactApi/userinfocs/getuser";

    // ---------------- 货源 ----------------
    public static final String goodsSourceListUrl = HTTP + "ownerTradeApi/goodssourcecs/selectGoodsSourceList";
    public static final String goodsSourceDetailUrl = HTTP + "ownerTradeApi/goodssourcecs/selectGoodsSourceDetail";
    public static final String goodsSourceOwnerInfoUrl = HTTP + "ownerTradeApi/goodssourcecs/selectGoodsSourceOwnerInfo";
    public static final String goodsSourceInPublishUrl = HTTP + "ownerTradeApi/goodssourcecs/selectGoodsSourceInPublish";
    public static final String publishedGoodsSourceListUrl = HTTP + "ownerTradeApi/goodssourcecs/selectPublishedGoodsSourceList";
    public static final String goodsSourceActionUrl = HTTP + "ownerTradeApi/goodssourcecs/goodsSourceAction";
    public static final String getGoodsSourceUrl = HTTP + "ownerTradeApi/goodssourcecs/getGoodsSource";
    public static final String publishGoodsSourceUrl = HTTP + "ownerTradeApi/goodssourcecs/publishGoodsSource";
    public static final String updateGoodsSourceUrl = HTTP + "ownerTradeApi/goodssourcecs/updateGoodsSource";
    public static final String rePublishGoodsSourceUrl = HTTP + "ownerTradeApi/goodssourcecs/rePublishGoodsSource";
    public static final String refreshGoodsSourceUrl = HTTP + "ownerTradeApi/goodssourcecs/refreshGoodsSource";
    public static final String deleteGoodsSourceUrl = HTTP + "ownerTradeApi/goodssourcecs/deleteGoodsSource";
    public static final String insertContactCarTeamUrl = HTTP + "ownerTradeApi/goodssourcecs/insertContactCarTeam";

    // ---------------- 交易 ----------------
    public static final String tradeListUrl = HTTP + "ownerTradeApi/tradecs/selectTradeList";
    public static final String tradeListV2Url = HTTP + "ownerTradeApi/tradecs/selectTradeListV2";
    public static final String tradeDetailUrl = HTTP + "ownerTradeApi/tradecs/selectTradeDetail";
    public static final String tradeDetailByIdUrl = HTTP + "ownerTradeApi/tradecs/selectTradeDetailById";
    public static final String tradeDetail20160911Url = HTTP + "ownerTradeApi/tradecs/selectTradeDetail20160911";
    public static final String tradeViewUrl = HTTP + "ownerTradeApi/tradecs/selectTradeView";
    public static final String tradeStaticByPartyIdUrl = HTTP + "ownerTradeApi/tradecs/selectTradeStaticByPartyId";
    public static final String tradeCountByToPartyUrl = HTTP + "ownerTradeApi/tradecs/selectTradeCountByToParty";
    public static final String tradeAmountListUrl = HTTP + "ownerTradeApi/tradecs/selectTradeAmountList";
    public static final String cancelTradeUrl = HTTP + "ownerTradeApi/tradecs/cancelTrade";
    public static final String ownerPreDealUrl = HTTP + "ownerTradeApi/tradecs/ownerPreDeal";
    public static final String saveOfflineTradeUrl = HTTP + "ownerTradeApi/tradecs/saveOfflineTrade";
    public static final String dispatchOrderUrl = HTTP + "ownerTradeApi/tradecs/dispatchOrder";
    public static final String checkDispatchPactUrl = HTTP + "ownerTradeApi/tradecs/checkDispatchPact";
    public static final String checkUsedInvitationCodeUrl = HTTP + "ownerTradeApi/invitationcs/checkUsedInvitationCode";
    public static final String callRecordPageListUrl = HTTP + "ownerTradeApi/callrecordcs/selectCallRecordPageList";
    public static final String saveRecordUrl = HTTP + "ownerTradeApi/callrecordcs/saveRecord";
    public static final String freeCallListUrl = HTTP + "ownerTradeApi/callrecordcs/selectFreeCallList";
    public static final String startCallUrl = HTTP + "ownerTradeApi/callrecordcs/startCall";
    public static final String saveTradeEvaluateUrl = HTTP + "ownerTradeApi/evaluatecs/saveTradeEvaluate";
    public static final String tradeEvaluateByIdUrl = HTTP + "ownerTradeApi/evaluatecs/selectTradeEvaluateById";
    public static final String saveComplainUrl = HTTP + "ownerTradeApi/complaincs/saveComplain";
    public static final String complainDetailUrl = HTTP + "ownerTradeApi/complaincs/selectComplainDetail";
    public static final String revocationComplaintUrl = HTTP + "ownerTradeApi/complaincs/revocationComplaint";
    public static final String uploadImageUrl = IMG + "fileApi/uploadImage";
    public static final String uploadUrl = IMG + "fileApi/upload";

    // ---------------- 支付 ----------------
    public static final String prePayTransportationAmountUrl = HTTP + "ownerTradeApi/paycs/prePayTransportationAmount";
    public static final String prePayTransportationAmountBatchUrl = HTTP + "ownerTradeApi/paycs/prePayTransportationAmountBatch";
    public static final String payTransportationAmountUrl = HTTP + "ownerTradeApi/paycs/payTransportationAmount";
    public static final String payTransportationAmountBatchUrl = HTTP + "ownerTradeApi/paycs/payTransportationAmountBatch";
    public static final String transportationAmountPayResultUrl = HTTP + "ownerTradeApi/paycs/selectTransportationAmountPayResult";
    public static final String hasTransportationAmountPrepareConsumedUrl = HTTP + "ownerTradeApi/paycs/hasTransportationAmountPrepareConsumed";

    // ---------------- 车队 / 联系人 ----------------
    public static final String contactCarTeamListUrl = HTTP + "contactApi/carteamcs/selectContactCarTeamList";
    public static final String contactCarTeamByPartyIdsUrl = HTTP + "contactApi/carteamcs/selectContactCarTeamByPartyIds";
    public static final String contactCarTeamsV2Url = HTTP + "contactApi/v2/carteams";
    public static final String contactCarTeamV2Url = HTTP + "contactApi/v2/carteam";
    public static final String contactCarTeamV2IdUrl = HTTP + "contactApi/v2/carteam/";
    public static final String addContactCarTeamUrl = HTTP + "contactApi/carteamcs/addContactCarTeam";
    public static final String deleteContactCarTeamUrl = HTTP + "contactApi/carteamcs/deleteContactCarTeam";
    public static final String addContactRemarkUrl = HTTP + "contactApi/carteamcs/addContactRemark";
    public static final String addRemarkUrl = HTTP + "contactApi/remarkcs/addRemark";
    public static final String mobileListUrl = HTTP + "contactApi/contactcs/selectMobileList";
    public static final String commonFocusUrl = HTTP + "contactApi/focuscs/commonFocus";
    public static final String insertFocusUrl = HTTP + "contactApi/focuscs/insertFocus";
    public static final String cancelFocusUrl = HTTP + "contactApi/focuscs/cancelFocus";
    public static final String myFocusListUrl = HTTP + "contactApi/focuscs/selectMyFocusList";
    public static final String focusMeListUrl = HTTP + "contactApi/focuscs/selectFocusMeList";
    public static final String driverMarketUrl = HTTP + "contactApi/marketcs/selectDriverMarket";
    public static final String feedbackUrl = HTTP + "contactApi/feedbackcs/insertFeedback";
    public static final String insertNotificationDetailUrl = HTTP + "contactApi/notificationcs/insertNotificationDetail";
    public static final String shareDetailUrl = HTTP + "contactApi/sharecs/selectShareDetail";
    public static final String insertShareDetailUrl = HTTP + "contactApi/sharecs/insertShareDetail";
    public static final String insertVisitDetailUrl = HTTP + "contactApi/visitcs/insertVisitDetail";
    public static final String addShareUrl = HTTP + "contactApi/sharecs/addShare";

    // ---------------- 位置 ----------------
    public static final String locationNowJsonpUrl = DITU + "lbsApi/locationcs/selectLocationNowJsonp";
    public static final String sendLocationOfferUrl = DITU + "lbsApi/locationoffercs/sendLocationOffer";
    public static final String queryLocationOfferUrl = DITU + "lbsApi/locationoffercs/queryLocationOffer";
    public static final String lbsTrackListByPartyIdUrl = DITU + "lbsApi/trackcs/selectTrackListByPartyId";
    public static final String lbsTrackAcrossAreaUrl = DITU + "lbsApi/trackcs/selectTrackAcrossArea";
}
