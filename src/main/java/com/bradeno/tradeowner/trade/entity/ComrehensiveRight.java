/*
 * Carries the result of a permission check as three parallel groups: a general one, one for the
 * driver side and one for the business side. Each group has a permission string, a boolean grant
 * flag and a reason string. A further string field, yphsyxk, sits beside them. The class is plain
 * data with direct accessors and no logic linking the groups.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * @description 是否获取综合权限vo
 */

public class ComrehensiveRight implements Serializable {
    /**
     * Fixed serial version, so data serialized before a compatible field change can still be read
     * back. Change it only when old serialized forms should be rejected.
     */
    private static final long serialVersionUID = 3271102272570750896L;
    private String permission;
    /**
     * Primitive boolean, so a flag that is never set reads false. driverright and ownerright
     * behave the same way.
     */
    private boolean right;
    private String rightreason;

    /**
     * 司机端
     */
    private String driverpermission;
    private boolean driverright;
    private String driverrightreason;

    /**
     * 经营端
     */
    private String ownerpermission;
    private boolean ownerright;
    private String ownerrightreason;

    private String yphsyxk;

    public String getYphsyxk() {
        return yphsyxk;
    }

    public void setYphsyxk(String yphsyxk) {
        this.yphsyxk = yphsyxk;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * The boolean getters use the is prefix, so their bean property names are right, driverright
     * and ownerright.
     */
    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public String getRightreason() {
        return rightreason;
    }

    public void setRightreason(String rightreason) {
        this.rightreason = rightreason;
    }

    public String getDriverpermission() {
        return driverpermission;
    }

    public void setDriverpermission(String driverpermission) {
        this.driverpermission = driverpermission;
    }

    public boolean isDriverright() {
        return driverright;
    }

    public void setDriverright(boolean driverright) {
        this.driverright = driverright;
    }

    public String getDriverrightreason() {
        return driverrightreason;
    }

    public void setDriverrightreason(String driverrightreason) {
        this.driverrightreason = driverrightreason;
    }

    public String getOwnerpermission() {
        return ownerpermission;
    }

    public void setOwnerpermission(String ownerpermission) {
        this.ownerpermission = ownerpermission;
    }

    public boolean isOwnerright() {
        return ownerright;
    }

    public void setOwnerright(boolean ownerright) {
        this.ownerright = ownerright;
    }

    public String getOwnerrightreason() {
        return ownerrightreason;
    }

    public void setOwnerrightreason(String ownerrightreason) {
        this.ownerrightreason = ownerrightreason;
    }
}
