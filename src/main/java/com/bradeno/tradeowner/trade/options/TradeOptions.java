/*
 * Holds fixed label arrays that the trade screens offer as choices for remarks, goods types,
 * vehicle types and lengths, cancel reasons and dispute resolutions. Each member is a public
 * static String array, read by index or by value.
 */
package com.bradeno.tradeowner.trade.options;

public class TradeOptions	{

    public static final String[] tradeRemarkOptions = {"马上可装货", "今天定明天发", "运价好商量", "不装水果", "本地装货", "门面装货", "装车付款", "高价急走", "包来回", "随装", "急走"};


    /**
     * 货物种类选项
     */
    public static final String[] goodsTypes = {"钢材", "食品", "托盘", "家具", "农产品", "树苗", "设备", "零担", "整车", "泡货", "重货", "普货"};

    /**
     * 车辆类型
     */
    public static final String[] vehicleTypes = {"高栏车", "挂车", "平板车", "厢车", "冷藏车", "特种车", "高低板"};
    /**
     * Same entries as vehicleTypes with an extra "不限" label placed first, so index 0 here is not
     * the first vehicle type and every other index is shifted by one.
     */
    public static final String[] vehicleTypesWithUnlimited = {"不限", "高栏车", "挂车", "平板车", "厢车", "冷藏车", "特种车", "高低板"};
    /**
     * 车辆长度
     */
    public static final String[] vehicleLengths = {"不限", "4.2", "4.5", "5.2", "6.2", "6.8", "7.2", "7.6", "8.2", "9.6", "11.7", "12.0", "12.5", "13.0", "13.5", "14.0", "16.0", "17.0", "17.5", "18.0", "22.0"};

    public static final String[] cancelReasons = {"信息费问题", "货运信息不符", "车辆放空", "临时改变装/卸货地址", "车辆信息不符", "不能装货"};

    public static final String[] disputeResolutions = {"与对方达成和解", "投诉对象错误", "其他"};
}
