/*
 * Endpoint URLs built by joining a base URL from BaseUrls with a fixed path string, giving callers
 * one place to look up each service address. The join adds no separator, so each result is exactly
 * the base followed by the path as written.
 */
package com.bradeno.square.config;

public class ApiUrls {
    /**
     * These are static final but not compile-time constants, so the base is read once when this
     * class loads; a later change to BaseUrls.httpUrl leaves every URL here unchanged.
     */
    public static final String USER_INFO_URL = BaseUrls.httpUrl + "/contactApi/userinfocs/getuser";
    public static final String DYNAMICS_STATUS_URL = BaseUrls.httpUrl + "/contactApi/dynamicscs/checkDynamicsStatus";
    public static final String MESSAGE_LIST_URL = BaseUrls.httpUrl + "/contactApi/messagecs/queryList";

    /**
     * Only this entry joins onto the party base URL; every other one uses httpUrl.
     */
    public static final String PARTY_INFO_URL = BaseUrls.httpPartyUrl + "partycs/getPartyInfoById";
    public static final String DRIVER_TRADE_RIGHT_URL = BaseUrls.httpUrl + "/driverTradeApi/traderightcs/selectPartyTradeRightByRightCode";
    public static final String OWNER_TRADE_RIGHT_URL = BaseUrls.httpUrl + "ownerTradeApi/traderightcs/selectPartyTradeRightByRightCode";
    public static final String DYNAMICS_LIST_URL = BaseUrls.httpUrl + "contactApi/dynamicscs/queryList";
    /**
     * Holds the same path as MESSAGE_LIST_URL, so both constants yield equal strings.
     */
    public static final String MESSAGE_LIST_ALT_URL = BaseUrls.httpUrl + "/contactApi/messagecs/queryList";
    public static final String TOPIC_LIST_URL = BaseUrls.httpUrl + "/contactApi/topiccs/queryList";
    public static final String INSERT_DYNAMICS_URL = BaseUrls.httpUrl + "/contactApi/dynamicscs/insertDynamics";
    public static final String DELETE_DYNAMICS_URL = BaseUrls.httpUrl + "/contactApi/dynamicscs/deleteDynamics";
    public static final String DELETE_DISCUSS_URL = BaseUrls.httpUrl + "/contactApi/discusscs/deleteDiscuss";
    public static final String INSERT_DISCUSS_URL = BaseUrls.httpUrl + "/contactApi/discusscs/insertDiscuss";
    public static final String CHECK_SENSITIVE_WORD_URL = BaseUrls.httpUrl + "/contactApi/contactutilcs/checkSensitiveWord";
    public static final String THUMB_UP_URL = BaseUrls.httpUrl + "/contactApi/praisecs/thumbUp";
    public static final String GET_DYNAMICS_URL = BaseUrls.httpUrl + "/contactApi/dynamicscs/getDynamicsById";

    public static final String DISCUSS_LIST_URL = BaseUrls.httpUrl + "/contactApi/discusscs/discussListNew";
    public static final String UPDATE_READ_MESSAGE_URL = BaseUrls.httpUrl + "/contactApi/messagecs/updateReadMessage";
    public static final String BASIC_DETAIL_URL = BaseUrls.httpUrl + "/contactApi/contactadvertcs/getBasicDetail";
    public static final String SHARE_INSERT_URL = BaseUrls.httpUrl + "/contactApi/sharecs/insert";
    public static final String PAGE_EXIT_URL = BaseUrls.httpUrl + "/contactApi/visitcontentcs/pageExit";
    public static final String CLEAR_MESSAGE_URL = BaseUrls.httpUrl + "/contactApi/messagecs/clearMessage";
    public static final String ONLINE_COUNT_URL = BaseUrls.httpUrl + "/contactApi/webradiocs/getOnlineCount";
    public static final String PLAY_LIST_URL = BaseUrls.httpUrl + "/contactApi/webradiocs/getPlayList";
    public static final String ANNOUNCEMENT_URL = BaseUrls.httpUrl + "/contactApi/dynamicscs/getAnnouncement";

    /**
     * From here to the end each path starts without a leading slash, so the resulting URL depends
     * on how the base string ends.
     */
    public static final String WEB_RADIO_INFO_URL = BaseUrls.httpUrl + "contactApi/webradiocs/getWebRadioBasicInfo";
    /**
     * Same path text as PLAY_LIST_URL minus its leading slash; ONLINE_COUNT_ALT_URL below pairs
     * with ONLINE_COUNT_URL the same way.
     */
    public static final String PLAY_LIST_ALT_URL = BaseUrls.httpUrl + "contactApi/webradiocs/getPlayList";
    public static final String ONLINE_COUNT_ALT_URL = BaseUrls.httpUrl + "contactApi/webradiocs/getOnlineCount";
    public static final String ONLINE_STATISTICS_URL = BaseUrls.httpUrl + "contactApi/webradiocs/onlineStatistics";
    /**
     * Only entry under tradeView; the rest of this group sit under contactApi.
     */
    public static final String TRADE_GET_URL = BaseUrls.httpUrl + "tradeView/tradecs/get";
    public static final String DADIAN_URL = BaseUrls.httpUrl + "contactApi/webradiocs/dadian";

}
