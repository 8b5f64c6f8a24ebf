/*
 * Shared access point for driver and goods data, backed by one DriverDataApi that the private
 * constructor sets to a TradeServiceImpl. The load, save and getLocalArray methods call
 * driverDataApi directly and return on the caller's thread. Every other method only constructs a
 * task, passing this manager and the caller's arguments in order; each of them except
 * registerListener passes the handler twice, as lifecycle handler and as result handler.
 * FetchDriverEvaluateTask, FetchMainCountsTask, FetchStringArrayTask, FetchTextByThreeTask and
 * FetchTextByIdTask read driverDataApi through the package-private field and post their result to
 * that handler with what MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import android.content.Context;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.DriverDataApi;
import com.bradeno.tradeowner.trade.interf.ErrorReceiver;
import com.bradeno.tradeowner.trade.remote.TradeServiceImpl;

import java.util.List;

public class DriverDataManager {
    /**
     * Holder's static initializer runs on the first read of Holder.instance, so the manager is
     * built lazily, and the JVM's class-initialization lock ensures only one instance is built
     * even if threads race on the first call.
     */
    private static class Holder {
        static DriverDataManager instance;

        static {
            instance = new DriverDataManager();
        }
    }

    /**
     * driverDataApi has no initializer, so it is null when this check runs and the constructor
     * installs a TradeServiceImpl.
     */
    private DriverDataManager() {
        if (driverDataApi == null) {
            driverDataApi = new TradeServiceImpl();
        }
    }

    public static DriverDataManager getInstance() {
        return DriverDataManager.Holder.instance;

    }

    /**
     * Package-private so the tasks in this package can call the API as manager.driverDataApi; only
     * the constructor assigns it in this class.
     */
    DriverDataApi driverDataApi;

    /**
     * Synchronous pass-through: the list comes straight from driverDataApi for the given
     * orderType, with no checks or caching here.
     */
    public List<String> loadStringList(Context context, String orderType){

        return driverDataApi.loadStringList(context ,  orderType);

    }

    /**
     * Arguments reach driverDataApi unchanged, so null or empty values are handled, if at all, by
     * the API.
     */
    public void saveStrings(Context context,String orderType,String orderContact,String orderList){

        driverDataApi.saveStrings(context, orderType, orderContact, orderList);

    }

    /**
     * Twenty-seven strings are forwarded by position to SubmitDetailedRecordTask. A shifted argument
     * is not detected.
     */
    public void submitDetailedRecord(String goodsId,String orderContact,String goodsType,String goodsName,
                                String latitude,String longitude,String orderList,String orderType,
                                String distance,String paymentObligation,String priceNumber,String driverDeposit,
                                String hotlineTel,String remark,String cargoPhoto,String needAmount,
                                String needPayDeposit,String sendCityCode,String receiveCityCode,
                                String goodsClass,String taskId,String pickupBeginTime,String pickupEndTime,
                                String flagType,String unloadBeginTime,String unloadEndTime,String receiveCityName, LifecycleHandler handler){

       new SubmitDetailedRecordTask(this,handler,goodsId,orderContact,goodsType,goodsName,
               latitude,longitude,orderList,orderType,distance,paymentObligation,priceNumber,driverDeposit,
               hotlineTel,remark,cargoPhoto,needAmount,needPayDeposit,sendCityCode,receiveCityCode,
               goodsClass, taskId, pickupBeginTime, pickupEndTime,flagType, unloadBeginTime,
               unloadEndTime,receiveCityName,handler);

    }

    /**
     * Thirty-one positional strings, in an order different from submitDetailedRecord. The order must
     * match SubmitFullRecordTask.
     */
    public void submitFullRecord(String paymentObligation,String orderContact,String orderList,String orderType,String latitude,String longitude,
                                        String goodsType,String goodsName,String distance,String mileageDistance,String feeUnit,String needAmount,String remark,
                                        String needPayDeposit,String hotlineTel,String cargoPhoto,String loadAddr,String loadCityCode,String loadCtName,String loadDst,
                                        String loadDstCode,String unloadAddr,String unloadCityCode,String unloadCtName,String unloadDst,String unloadDstCode,
                                        String goodsSourceLat,String goodsSourceLng,String taskId,
                                        String goodsClass,String flagType,LifecycleHandler handler){

        new SubmitFullRecordTask(this,handler,paymentObligation, orderContact, orderList, orderType, latitude, longitude, goodsType, goodsName,
                distance, mileageDistance, feeUnit, needAmount, remark, needPayDeposit, hotlineTel, cargoPhoto, loadAddr, loadCityCode, loadCtName, loadDst,
                loadDstCode, unloadAddr, unloadCityCode, unloadCtName, unloadDst, unloadDstCode, goodsSourceLat, goodsSourceLng, taskId, goodsClass, flagType,handler);
    }

    /**
     * The five values and taskId go to SixStringCheckTask in parameter order, followed by handler
     * as the result handler.
     */
    public void submitContactInfo(String AccountArribalTime,String arriveDate,String arribalAmt,String exceptionReason,String exceptionReasonCode,String taskId,LifecycleHandler handler){

        new SixStringCheckTask(this,handler,AccountArribalTime,arriveDate,arribalAmt,exceptionReason,exceptionReasonCode,taskId,handler);
    }

    public void queryByFour(String flagType,String goodsName,String goodsType,String orderContact,LifecycleHandler handler){

        new BooleanCheckTask(this,handler,flagType,goodsName,goodsType,orderContact,handler);

    }

    /**
     * FetchStringArrayTask receives the three strings as firstKey, secondKey and thirdKey in this
     * order and posts the String[] from fetchStringArray.
     */
    public void fetchStringArray(String arribalAmt,String backTaskId,String goodsSourceTaskId,LifecycleHandler handler){

       new FetchStringArrayTask(this,handler,arribalAmt,backTaskId,goodsSourceTaskId,handler);

    }

    public void queryByTwo(String content,String waybillSource,LifecycleHandler handler){
      new PublicGoodsDetailTask(this,handler,content,waybillSource,handler);
    }
    /**
     * Here handler is passed only as the lifecycle handler, and receiver takes the place the other
     * methods give to the result handler.
     */
    public void registerListener(String key,ErrorReceiver receiver,LifecycleHandler handler){

        new AdapterRegisterTask(this,handler,key,receiver);
    }

    /**
     * FetchDriverEvaluateTask calls getDriverEvaluate(driverId) and posts the DriverEvaluate to
     * handler.
     */
    public void fetchDriverEvaluate(String driverId,LifecycleHandler handler){
        new FetchDriverEvaluateTask(this,handler,driverId,handler);
    }

    /**
     * Takes no query values; FetchMainCountsTask posts the MainCountsDetail returned by
     * getMainCounts.
     */
    public void fetchMainCounts(LifecycleHandler handler){
        new FetchMainCountsTask(this,handler,handler);
    }

    /**
     * Returns the array driverDataApi gives back; this method makes no copy of it.
     */
    public String[] getLocalArray(){
      return driverDataApi.getLocalArray();
    }

    /**
     * Same synchronous delegation as loadStringList and saveStrings, but to driverDataApi's
     * history methods.
     */
    public List<String> loadHistoryList(Context context,String orderType){
       return driverDataApi.loadHistoryList(context, orderType);
   }

    public void saveHistory(Context context,String orderType,String orderContact,String orderList){
        driverDataApi.saveHistory(context, orderType, orderContact, orderList);
    }

    /**
     * The six strings go to SixStringQueryTask in parameter order, with handler used twice.
     */
    public void removeSix(String goodsName,String goodsType,String driverId,String taskType,String functionCode,String orderContact,LifecycleHandler handler){
        new SixStringQueryTask(this,handler,goodsName,goodsType,driverId,taskType,functionCode,orderContact,handler);

    }

    /**
     * The four strings go to FourStringQueryTask in parameter order.
     */
    public void removeFour(String taskType,String orderContact,String gpsNo,String buyerServiceNo,LifecycleHandler handler){

        new FourStringQueryTask(this,handler,taskType,orderContact,gpsNo,buyerServiceNo,handler);
    }
    public void fetchTextByThree(String goodsName,String linkman,String buyercompany,LifecycleHandler handler){

        new FetchTextByThreeTask(this,handler,goodsName,linkman,buyercompany,handler);

    }
    public void  removeByPair(String waybillNo,String waybillSource,LifecycleHandler handler){
        new WaybillDetailTask(this,handler,waybillNo,waybillSource,handler);
    }

    public  void fetchDriverStatus(String waybillNo,LifecycleHandler handler){
        new ComplaintDetailTask(this,handler,waybillNo,handler);
    }

    /**
     * flag and multi go to TwoStringQueryTask in that order.
     */
    public void updatePair(String flag,String multi,LifecycleHandler handler){

        new TwoStringQueryTask(this,handler,flag,multi,handler);

    }
    public void fetchTextById(String key,LifecycleHandler handler){
        new FetchTextByIdTask(this,handler,key,handler);
    }

    public void deleteById(String vehicle,LifecycleHandler handler){
        new DeliveryFeesListTask(this,handler,vehicle,handler);
    }
    public void  cancelById(String sort,LifecycleHandler handler){
        new PayEntityTask(this,handler,sort,handler);
    }

}
