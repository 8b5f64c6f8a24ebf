/*
 * Holds one function entry of a channel group as plain string fields with getters and setters, and
 * can be serialized. Two getters clean the value as they read it: getFunctionUrl trims the url,
 * and getTips strips spaces and the \177 character and never returns null. Both write the cleaned
 * text back into the field, so later reads see the same cleaned value.
 */
package com.bradeno.tradeowner.mine.business.entity;

import android.text.TextUtils;

import com.bradeno.tradeowner.trade.entity.BaseResponse2;

import java.io.Serializable;

public class ChannelFunctionEntity extends BaseResponse2 implements Serializable{

    private String channelGroupFunctionId;//频道组功能表主键
    private String channelGroupId;//频道主键
    private String englishName;//英文名称
    private String functionName;//中文名称
    private String functionUrl;//功能模块链接
    private String imageUrl;//功能模快ICON连接
    private String inputMan;//操作人
    private String isNative;
    private String orderNo;//权重
    private String rightCode;//资源反映编码
    private String status;//状态码
    private String tips;//提示信息
    private String updateMan;//更新人


    public String getChannelGroupFunctionId() {
        return channelGroupFunctionId;
    }

    public void setChannelGroupFunctionId(String channelGroupFunctionId) {
        this.channelGroupFunctionId = channelGroupFunctionId;
    }

    public String getChannelGroupId() {
        return channelGroupId;
    }

    public void setChannelGroupId(String channelGroupId) {
        this.channelGroupId = channelGroupId;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionUrl() {
        // Only a non-empty url is trimmed, so a null url comes back as null and an empty one as
        // empty. Otherwise the trimmed text replaces the stored field.
        if (!TextUtils.isEmpty(functionUrl)) {
            functionUrl = functionUrl.trim();
        }
        return functionUrl;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInputMan() {
        return inputMan;
    }

    public void setInputMan(String inputMan) {
        this.inputMan = inputMan;
    }

    public String getIsNative() {
        return isNative;
    }

    public void setIsNative(String isNative) {
        this.isNative = isNative;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRightCode() {
        return rightCode;
    }

    public void setRightCode(String rightCode) {
        this.rightCode = rightCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        // The result is built from the field and then stored back into it. A null or empty tips
        // gives "" without changing the field.
        String result;
        if (!TextUtils.isEmpty(tips)) {
            tips = tips.trim();
            // This removes every run of spaces, not just the ones at the ends, so "a b" becomes
            // "ab".
            tips = tips.replaceAll(" +", "");
            // trim does not remove \177 because its code is above the space character, so it is
            // stripped here. For example, "  a b\177 " trims to "a b\177", loses its space to give
            // "ab\177", and ends as "ab".
            tips = tips.replaceAll("\177", "");
            result = tips;
            if (tips.length() == 1) {
                if ("\177".equals(tips)) {
                    result = "";
                }
            }

        } else {
            // Callers always get a string from getTips, never null, even when tips was never set.
            result = "";
        }

        return result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }
}
