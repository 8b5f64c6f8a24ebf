package com.bradeno.tradeowner.contact.entity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Summary form of an order. The found-cargo text comes from destinationName, and the load text
 * from truckDesc rather than vehicleType.
 */
public class OrderSummary {
	private String orderNo;// 订单编号

	private String contactName;// 联系人姓名

	private String contactPhone;// 联系人电话

	private String companyName;// 所属公司

	private String vehicleNo; // 车牌号

	private String vehicleType; // 车辆尺寸

	private String origin; // 起始地

	private String destination; // 目的地

	private String publishTime;// 发货时间

	private String pickupTime;// 提货时间

	private String distanceMeters;// 运输距离

	private String cargoNote;// 货物说明

	private String cargoCode;// 配货平台工单号

	private String cargoId;// 货源ID

	private String driverLocation; // 司机当前位置

	private String loadWeight;// 配货平台当前承载量

	private String truckDesc;//车型描述

	private String destinationName;//找货地

	private String freightTitle;//抢单运费说明

	private String payAmount;//支付金额

	private String statusText;//状态说明

	private String remark;//客户端订单状态

	private String driverName;//司机昵称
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
	 * @param loadWeight
	 *            the loadWeight to set
	 */
	public void setLoadWeight(String loadWeight) {
		this.loadWeight = loadWeight;
	}

	/**
	 * @return the loadWeight
	 */
	public String getLoadWeight() {
		return loadWeight;
	}

	/**
	 * @return the truckDesc
	 */
	public String getTruckDesc() {
		return truckDesc;
	}

	/**
	 * @param truckDesc
	 *            the truckDesc to set
	 */
	public void setTruckDesc(String truckDesc) {
		this.truckDesc = truckDesc;
	}

	/**
	 * @return the driverLocation, or a placeholder text when it is empty
	 */
	public String getDriverLocation() {
		// Null and "" both yield the placeholder. getTimeText reads the field directly, so it is
		// not affected by this substitution.
		return (this.driverLocation == null || this.driverLocation.equals("")) ? "司机师傅没说他在哪/(ㄒoㄒ)/~~"
				: this.driverLocation;
	}

	/**
	 * @param driverLocation
	 *            the driverLocation to set
	 */
	public void setDriverLocation(String driverLocation) {
		this.driverLocation = driverLocation;
	}

	/**
	 * @return the destinationName
	 */
	public String getDestinationName() {
		return destinationName;
	}

	/**
	 * @param destinationName
	 *            the destinationName to set
	 */
	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	/**
	 * @return the freightTitle
	 */
	public String getFreightTitle() {
		return freightTitle;
	}

	/**
	 * @param freightTitle
	 *            the freightTitle to set
	 */
	public void setFreightTitle(String freightTitle) {
		this.freightTitle = freightTitle;
	}

	/**
	 * @return the payAmount
	 */
	public String getPayAmount() {
		return payAmount;
	}

	/**
	 * @param payAmount
	 *            the payAmount to set
	 */
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	/**
	 * @return the statusText
	 */
	public String getStatusText() {
		return statusText;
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
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the driverName
	 */
	public String getDriverName() {
		return driverName;
	}

	/**
	 * @param driverName
	 *            the driverName to set
	 */
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	/**
	 * Tries the combinations in fixed order, each with more fields than the next: all three,
	 * distance+truck, distance+weight, truck+weight, then each field alone. All three empty gives
	 * "".
	 */
	public String getLoadSummary() {
		String result = "";

		if ((!TextUtils.isEmpty(this.distanceMeters)) && (!TextUtils.isEmpty(this.truckDesc)) && (!TextUtils.isEmpty(this.loadWeight))) {
			// Distance and weight are divided by 1000 without rounding and printed as doubles,
			// e.g. "1500" gives "1.5" and "2000" gives "2.0".
			String distanceDesc = "" + AppUtil.strToDouble(this.distanceMeters) / 1000;
			String weightDesc = "" + AppUtil.strToDouble(this.loadWeight) / 1000;
			result = distanceDesc + "米," + this.truckDesc + ",载重" + weightDesc + "吨";
		} else if (!TextUtils.isEmpty(this.distanceMeters) && (!TextUtils.isEmpty(this.truckDesc))) {
			result = (AppUtil.strToDouble(this.distanceMeters) / 1000) + "米," + this.truckDesc;
		} else if (!TextUtils.isEmpty(this.distanceMeters) && (!TextUtils.isEmpty(this.loadWeight))) {
			result = (AppUtil.strToDouble(this.distanceMeters) / 1000) + "米,载重"
					+ (AppUtil.strToDouble(this.loadWeight) / 1000) + "吨";
		} else if (!TextUtils.isEmpty(this.truckDesc) && !TextUtils.isEmpty(this.loadWeight)) {
			result = this.truckDesc + ",载重" + (AppUtil.strToDouble(this.loadWeight) / 1000)
					+ "吨";
		} else if (!TextUtils.isEmpty(this.distanceMeters)) {
			result = (AppUtil.strToDouble(this.distanceMeters) / 1000) + "米";
		} else if (!TextUtils.isEmpty(this.truckDesc)) {
			result = this.truckDesc;
		} else if (!TextUtils.isEmpty(this.loadWeight)) {
			result = (AppUtil.strToDouble(this.loadWeight) / 1000) + "吨";
		}

		return result;
	}

	/**
	 * Reads destinationName. Null or "" gives the fixed "no record" text.
	 */
	public String getFoundCargoText() {
		String result = "";

		if ((this.destinationName != null) && (!this.destinationName.equals(""))) {
			result = "求到" + this.destinationName + "的货";
		} else {
			result = "暂无找货记录";
		}

		return result;
	}

	/**
	 * Parses publishTime as yyyy-MM-dd HH:mm:ss. An empty value or any parse failure is caught and
	 * logged, and leaves "".
	 */
	public String getTimeText() {
		String timeText = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		try {
			String timeStr = this.getPublishTime();
			if(timeStr == null || timeStr.equals("")){
				timeStr = this.getPublishTime();
			}
			timeText = formatRelativeTime(sdf.parse(timeStr));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reads the raw field, so an empty driver location always hides the time.
		if (TextUtils.isEmpty(this.driverLocation)) {
			timeText = "";
		}

		return timeText;
	}

	/**
	 *
	 * 根据时间获取日期
	 */
	public static String formatRelativeTime(Date sdate) {

		// Same rules as OrderContact's copy. This one is public static, so it can be called
		// without an instance, and sdate must not be null.
		Calendar cal = Calendar.getInstance();
		Calendar targetCal = Calendar.getInstance();
		targetCal.setTime(sdate);

		Calendar today = Calendar.getInstance();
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
		if (targetCal.after(yesterday)) // 昨天是不包含前天的
		{
			if (targetCal.after(today)) {
				// Holds elapsed seconds, e.g. 90 s gives "1分钟前" and 3600 s gives "1小时前". A future
				// time shows "刚刚".
				long minute = (cal.getTimeInMillis() - sdate.getTime()) / 1000;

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
					timeFormatText = minute / 60 / 60 + "小时前";
				}

			} else {
				// Yesterday shows as "昨天 HH:mm ", with the spaces coming from the pattern.
				timeFormatText = "昨天"
						+ new SimpleDateFormat(" HH:mm ").format(sdate);
			}
		} else {
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm ");
			timeFormatText = format.format(sdate);
		}
		return timeFormatText;
	}

}
