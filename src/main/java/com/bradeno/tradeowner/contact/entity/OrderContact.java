package com.bradeno.tradeowner.contact.entity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Order contact record as it is sent and received, with every field kept as a String. The
 * get...Text methods build the display strings from these fields.
 */
public class OrderContact {
	private String orderNo;// 订单编号

	private String contactName;// 联系人姓名

	private String contactPhone;// 联系人电话

	private String companyName;// 所属公司

	private String vehicleNo; // 车牌号

	private String vehicleType; // 车辆尺寸

	private String orderStatus; // 订单状态

	private String origin; // 起始地

	private String destination; // 目的地

	private String cargoSource;// 找货地

	private String cargoTarget;// 找货地目标城市

	private String loadWeight;// 配货平台当前承载量

	private String volume;

	private String orderType;

	private String publishTime;// 发货时间

	private String pickupTime;// 提货时间

	private String distanceMeters;// 运输距离

	private String cargoNote;// 货物说明

	private String cargoCode;// 配货平台工单号

	private String cargoId;// 货源ID

	private String driverLocation; // 司机当前位置

	private String truckDesc;//车型描述

	private String loadTypeName;//载货类型

	private String freightTitle;//抢单运费说明

	private String payAmount;//支付金额

	private String statusText;//状态说明

	private String driverName;//司机昵称

	private String driverPhone;//司机手机号

	private String remark;//客户端状态

	/**
	 * @return the cargoId
	 */
	public String getCargoId() {
		return cargoId;
	}

	/**
	 * @param cargoId
	 *            the cargoId to set
	 */
	public void setCargoId(String cargoId) {
		this.cargoId = cargoId;
	}

	/**
	 * @return the origin
	 */
	public String getOrigin() {
		return origin;
	}

	/**
	 * @param orderNo
	 *            the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * @param origin
	 *            the origin to set
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * @return the destination
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * @param destination
	 *            the destination to set
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * @return the cargoSource
	 */
	public String getCargoSource() {
		return cargoSource;
	}

	/**
	 * @param cargoSource
	 *            the cargoSource to set
	 */
	public void setCargoSource(String cargoSource) {
		this.cargoSource = cargoSource;
	}

	/**
	 * @return the cargoTarget
	 */
	public String getCargoTarget() {
		return cargoTarget;
	}

	/**
	 * @param cargoTarget
	 *            the cargoTarget to set
	 */
	public void setCargoTarget(String cargoTarget) {
		this.cargoTarget = cargoTarget;
	}

	/**
	 * @return the vehicleType
	 */
	public String getVehicleType() {
		return vehicleType;
	}

	/**
	 * @param vehicleType
	 *            the vehicleType to set
	 */
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	/**
	 * @return the vehicleNo
	 */
	public String getVehicleNo() {
		return vehicleNo;
	}

	/**
	 * @param vehicleNo
	 *            the vehicleNo to set
	 */
	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	/**
	 * @return the contactName
	 */
	public String getContactName() {
		return contactName;
	}

	/**
	 * @param contactName
	 *            the contactName to set
	 */
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	/**
	 * @return the contactPhone
	 */
	public String getContactPhone() {
		return contactPhone;
	}

	/**
	 * @param contactPhone
	 *            the contactPhone to set
	 */
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return companyName;
	}

	/**
	 * @param companyName
	 *            the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * @return the orderStatus
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * @param orderStatus
	 *            the orderStatus to set
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * @return the volume
	 */
	public String getVolume() {
		return volume;
	}

	/**
	 * @param volume
	 *            the volume to set
	 */
	public void setVolume(String volume) {
		this.volume = volume;
	}

	/**
	 * @return the loadWeight
	 */
	public String getLoadWeight() {
		return loadWeight;
	}

	/**
	 * @param loadWeight
	 *            the loadWeight to set
	 */
	public void setLoadWeight(String loadWeight) {
		this.loadWeight = loadWeight;
	}

	/**
	 * @param orderType
	 *            the orderType to set
	 */
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * @return the orderType
	 */
	public String getOrderType() {
		return orderType;
	}

	/**
	 * @param publishTime
	 *            the publishTime to set
	 */
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	/**
	 * @return the publishTime
	 */
	public String getPublishTime() {
		return publishTime;
	}

	/**
	 * @param pickupTime
	 *            the pickupTime to set
	 */
	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}

	/**
	 * @return the pickupTime
	 */
	public String getPickupTime() {
		return pickupTime;
	}

	/**
	 * @param distanceMeters
	 *            the distanceMeters to set
	 */
	public void setDistanceMeters(String distanceMeters) {
		this.distanceMeters = distanceMeters;
	}

	/**
	 * @return the distanceMeters
	 */
	public String getDistanceMeters() {
		return distanceMeters;
	}

	/**
	 * @param cargoNote
	 *            the cargoNote to set
	 */
	public void setCargoNote(String cargoNote) {
		this.cargoNote = cargoNote;
	}

	/**
	 * @return the cargoNote
	 */
	public String getCargoNote() {
		return cargoNote;
	}

	/**
	 * @param cargoCode
	 *            the cargoCode to set
	 */
	public void setCargoCode(String cargoCode) {
		this.cargoCode = cargoCode;
	}

	/**
	 * @return the cargoCode
	 */
	public String getCargoCode() {
		return cargoCode;
	}

	/**
	 * @return the driverLocation, or a placeholder text when it is empty
	 */
	public String getDriverLocation() {
		// Null and "" both yield the placeholder, so a non-empty result does not mean a location
		// was set. Use getRawDriverLocation to test whether one is present.
		return (this.driverLocation == null || this.driverLocation.equals("")) ? "司机师傅没说他在哪/(ㄒoㄒ)/~~"
				: this.driverLocation;
	}

	/**
	 * @return the driverLocation as stored
	 */
	public String getRawDriverLocation() {
		return driverLocation;
	}

	/**
	 * @return the truckDesc
	 */
	public String getTruckDesc() {
		return truckDesc;
	}

	/**
	 * @param driverLocation
	 *            the driverLocation to set
	 */
	public void setDriverLocation(String driverLocation) {
		this.driverLocation = driverLocation;
	}

	/**
	 * @return the loadTypeName
	 */
	public String getLoadTypeName() {
		return loadTypeName;
	}

	/**
	 * @param truckDesc
	 *            the truckDesc to set
	 */
	public void setTruckDesc(String truckDesc) {
		this.truckDesc = truckDesc;
	}

	/**
	 * @return the freightTitle
	 */
	public String getFreightTitle() {
		return freightTitle;
	}

	/**
	 * @param loadTypeName
	 *            the loadTypeName to set
	 */
	public void setLoadTypeName(String loadTypeName) {
		this.loadTypeName = loadTypeName;
	}

	/**
	 * @return the payAmount
	 */
	public String getPayAmount() {
		return payAmount;
	}

	/**
	 * @param freightTitle
	 *            the freightTitle to set
	 */
	public void setFreightTitle(String freightTitle) {
		this.freightTitle = freightTitle;
	}

	/**
	 * @return the statusText
	 */
	public String getStatusText() {
		return statusText;
	}

	/**
	 * @param payAmount
	 *            the payAmount to set
	 */
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	/**
	 * @param statusText
	 *            the statusText to set
	 */
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param driverName
	 *            the driverName to set
	 */
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	/**
	 * @return the driverName
	 */
	public String getDriverName() {
		return driverName;
	}

	/**
	 * @return the driverPhone
	 */
	public String getDriverPhone() {
		return driverPhone;
	}

	/**
	 * @param driverPhone
	 *            the driverPhone to set
	 */
	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	/**
	 * Builds "distance米[,truckDesc[,载重weight吨]]". Returns "" whenever distanceMeters is empty,
	 * even if the other fields are set.
	 */
	public String getDistanceText() {
		String result = "";
		String distance = null;

		if (!TextUtils.isEmpty(this.distanceMeters)) {
			// distanceMeters / 1000, rounded half-up to one decimal, e.g. "1250" gives 1.25 and
			// prints "1.3". new BigDecimal(double) keeps the exact binary value, so a tie that is
			// not exact in binary can round down.
			distance = String.valueOf(new BigDecimal(AppUtil.strToDouble(this.distanceMeters) / 1000)
					.setScale(1, BigDecimal.ROUND_HALF_UP));
		}

		// The weight is shown only together with the car type. With distance and weight but no
		// truckDesc, only the distance is shown.
		if (!TextUtils.isEmpty(distance) && (!TextUtils.isEmpty(truckDesc)) && (!TextUtils.isEmpty(loadWeight))) {
			// The weight is divided by 1000 without rounding and printed as a double, e.g. "2500"
			// gives "2.5" and "3000" gives "3.0".
			String weightDesc = "" + AppUtil.strToDouble(this.loadWeight) / 1000;
			result = distance + "米," + truckDesc + ",载重" + weightDesc + "吨";
		} else if ((!TextUtils.isEmpty(distance)) && (!TextUtils.isEmpty(truckDesc))) {
			result = distance + "米," + truckDesc;
		} else if (!TextUtils.isEmpty(distance)) {
			result = distance + "米";
		}

		return result;
	}

	/**
	 * Reads only cargoSource. Null or "" gives the fixed "no record" text.
	 */
	public String getFoundCargoText() {
		String result = "";

		if ((cargoSource != null) && (!cargoSource.equals(""))) {
			result = "求到" + cargoSource + "的货";
		} else {
			result = "暂无找货记录";
		}

		return result;
	}

	/**
	 * Relative time of publishTime, falling back to pickupTime when publishTime is null or "". The
	 * string must match yyyy-MM-dd HH:mm:ss.
	 */
	public String getTimeText() {
		String timeText = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		try {
			String timeStr = this.getPublishTime();
			if(timeStr == null || timeStr.equals("")){
				timeStr = this.getPickupTime();
			}
			// A parse failure, or both times empty, throws here. The exception is caught and
			// logged, and the result stays "".
			timeText = formatRelativeTime(sdf.parse(timeStr));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Checks the raw field, not getDriverLocation, so with no driver location no time is shown
		// even if it parsed.
		if (TextUtils.isEmpty(this.driverLocation)) {
			timeText = "";
		}

		return timeText;
	}

	/**
	 *
	 * 根据时间获取日期
	 */
	private static String formatRelativeTime(Date sdate) {

		// cal is the current moment. Every boundary below is built from it in the default time
		// zone and locale.
		Calendar cal = Calendar.getInstance();
		Calendar targetCal = Calendar.getInstance();
		targetCal.setTime(sdate);

		Calendar today = Calendar.getInstance();
		// today is midnight at the start of the current day. A time after it counts as today; a
		// time after yesterday's midnight counts as yesterday.
		today.set(cal.get(cal.YEAR), cal.get(cal.MONTH), cal.get(cal.DATE), 0,
				0, 0);
		Calendar yesterday = Calendar.getInstance();
		yesterday.setTime(new Date(today.getTimeInMillis() - (1000 * 60 * 60
				* 24)));

		Calendar monday = Calendar.getInstance();
		monday.set(cal.get(cal.YEAR), cal.get(cal.MONTH), 1, 0, 0, 0);

		Calendar year = Calendar.getInstance();
		year.set(cal.get(cal.YEAR), 1, 1, 0, 0, 0);
		String timeFormatText = "";
		// after() is strict, so a time exactly at yesterday's midnight falls through to the
		// month-day format.
		if (targetCal.after(yesterday)) // 昨天是不包含前天的
		{
			if (targetCal.after(today)) {
				// Holds elapsed seconds, not minutes, e.g. 5400 s later gives "1小时前". A time later
				// than now gives a negative value and shows "刚刚".
				long minute = (cal.getTimeInMillis() - sdate.getTime()) / 1000;

				// 0–1 s shows "刚刚", 2–59 s shows "N秒前", and 60–3599 s shows whole minutes,
				// truncated (150 gives "2分钟前").
				if (minute < (60 * 60)) {
					if (minute > 1) {
						if (minute < 60) {
							timeFormatText = minute + "秒前";
						} else {
							timeFormatText = minute / 60 + "分钟前";
						}
					} else {
						timeFormatText = "刚刚";
					}
				} else {
					// Whole hours, truncated, e.g. 7199 s gives "1小时前".
					timeFormatText = minute / 60 / 60 + "小时前";
				}

			} else {
				// The pattern adds a space before and after the time, e.g. "昨天 08:30 ".
				timeFormatText = "昨天"
						+ new SimpleDateFormat(" HH:mm ").format(sdate);
			}
		} else {
			// Older than yesterday shows month-day and time with no year, plus a trailing space.
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm ");
			timeFormatText = format.format(sdate);
		}
		return timeFormatText;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
