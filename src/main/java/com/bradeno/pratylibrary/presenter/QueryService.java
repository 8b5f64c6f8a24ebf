/*
 * Runs identity, vehicle, driver, image and count queries through a PartyAuthApi, and each query
 * reports to the view type the instance was built with. Every constructor except the context-only
 * one stores its view and creates the repository; the last one stores both a DriverInfoView and an
 * SmsView. A query method shows a loading id on its view and passes a callback that hides the same
 * id and reports back through the package-private view field. A method may only be called when its
 * view was given to the constructor.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.DrivingPermitView;
import com.bradeno.pratylibrary.iview.DriverInfoView;
import com.bradeno.pratylibrary.iview.IdCardView;
import com.bradeno.pratylibrary.iview.PartyImageEditView;
import com.bradeno.pratylibrary.iview.SmsView;
import com.bradeno.pratylibrary.iview.VehicleCardView;
import com.bradeno.pratylibrary.party.PartyAuthApi;

/**
 * 查询服务
 */
public class QueryService {
    private Context context;
    private PartyAuthApi repository;
    /**
     * Shared by all four image methods, each with its own loading id from 48 to 51, so that each
     * callback hides the indicator its method showed.
     */
    PartyImageEditView partyImageView;
    IdCardView idCardView;
    DriverInfoView driverInfoView;
    DrivingPermitView drivingPermitView;
    VehicleCardView vehicleCardView;
    SmsView countView;
    /**
     * Leaves the repository and every view unset, so none of the query methods can be used on an
     * instance built this way.
     */
    public QueryService(Context context) {
        this.context = context;
    }

    public QueryService(Context context, IdCardView view) {
        this.context = context;
        this.idCardView = view;
        this.repository = new PartyAuthApi();
    }

    /**
     * 查询身份证信息
     */
    public void queryIdCard(String idCardNo, String name){
        idCardView.showLoading(38);

        repository.queryIdCardAuth(context, idCardNo, name, new IdCardCallback(this));

    }

    public QueryService(Context context, VehicleCardView view) {
        this.context = context;
        this.vehicleCardView = view;
        this.repository = new PartyAuthApi();
    }

    /**
     * 查询车辆信息
     */
    public void queryVehicleCard(String plateNo, String vehicleType, String region){
        vehicleCardView.showLoading(40);

        repository.queryVehicleCardAuth(context, plateNo, vehicleType, region, new VehicleCardCallback(this));

    }

    public QueryService(Context context, DrivingPermitView view) {
        this.context = context;
        this.drivingPermitView = view;
        this.repository = new PartyAuthApi();
    }

    /**
     * 查询驾驶证信息
     */
    public void queryDrivingPermit(String idCardNo, String licenseNo, String name){
        drivingPermitView.showLoading(39);

        repository.queryDrivingPermitAuth(context, idCardNo, licenseNo, name, new DrivingPermitCallback(this));

    }

    public QueryService(Context context, DriverInfoView view) {
        this.context = context;
        this.driverInfoView = view;
        this.repository = new PartyAuthApi();
    }

    /**
     * 查询司机信息
     */
    public void queryDriverInfo(String idCardNo){
        driverInfoView.showLoading(41);

        repository.queryDriverInfoByKeywords(context, idCardNo, new DriverInfoCallback(this));

    }

    public QueryService(Context context, PartyImageEditView view) {
        this.context = context;
        this.partyImageView = view;
        this.repository = new PartyAuthApi();
    }

    public void queryPartyImage(String idCardNo, String updateDate){
        // Id 49 pairs with PartyImageLoadCallback, which reports success through onImageDeleted.
        partyImageView.showLoading(49);

        repository.queryAuthImage(context, idCardNo, updateDate, new PartyImageLoadCallback(this));

    }

    public void queryPartyImageDetail(String idCardNo, String updateDate){
        // Id 50 pairs with PartyImageUpdateCallback, which reports success through
        // onImageReplaced.
        partyImageView.showLoading(50);

        repository.queryAuthImageAlt(context, idCardNo, updateDate, new PartyImageUpdateCallback(this));

    }

    public void queryPartyImageList(String idCardNo, String updateDate){
        // Id 48 pairs with PartyImageDeleteCallback, which reports success through onImageSorted.
        partyImageView.showLoading(48);

        repository.queryAuthImageNoSource(context, idCardNo, updateDate, new PartyImageDeleteCallback(this));

    }

    public void queryPartyImageSummary(String idCardNo, String violation){
        partyImageView.showLoading(51);

        // The violation value goes in the argument position where the other image queries pass
        // updateDate. Id 51 pairs with PartyImageSaveCallback.
        repository.queryAuthImageBackup(context, idCardNo, violation, new PartyImageSaveCallback(this));

    }

    /**
     * Sets both driverInfoView and countView, so queryDriverInfo and queryCount can both be used
     * on this instance.
     */
    public QueryService(Context context, DriverInfoView driverInfoView, SmsView view) {
        this.context = context;
        this.countView = view;
        this.driverInfoView = driverInfoView;
        this.repository = new PartyAuthApi();
    }

    public void queryCount(String idCardNo){
        countView.showLoading(66);

        repository.countAuthRights(context, idCardNo, new CountCallback(this));

    }
}
