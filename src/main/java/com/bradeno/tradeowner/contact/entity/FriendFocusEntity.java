/*
 * Holds one follow relationship between two parties, with each side's party id, operator id, party
 * name and real name, plus a mutual-follow flag. Most accessors return fields exactly as set. The
 * two real-name getters fall back to the matching party name when no real name is present. A
 * non-empty name therefore comes back whenever either of the pair is non-empty.
 */
package com.bradeno.tradeowner.contact.entity;

import java.io.Serializable;

public class FriendFocusEntity implements Serializable {
    private String source;
    private String helpcode;
    /**
     * Numeric ids are primitive ints, so an absent value reads as 0 rather than null.
     * fromoperatorid is a String, while tooperatorid is an int.
     */
    private int relationshipid;
    private String torealname;
    private int frompartyid;
    /**
     * Kept as a bare int; nothing here interprets its values.
     */
    private int isdelete;
    private String topartyname;
    private int topartyid;
    private String createdate;
    private String fromoperatorid;
    private String inputdate;
    private int tooperatorid;
    private String imageurl;
    private String frompartyname;
    private int roletype;
    private String fromrealname;
    private String remark;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean focuseachother;

    public boolean isFocuseachother() {
        return focuseachother;
    }

    public void setFocuseachother(boolean focuseachother) {
        this.focuseachother = focuseachother;
    }

    public String getTopartyname() {
        return topartyname;
    }

    public void setTopartyname(String topartyname) {
        this.topartyname = topartyname;
    }

    public int getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(int frompartyid) {
        this.frompartyid = frompartyid;
    }

    public int getTooperatorid() {
        return tooperatorid;
    }

    public void setTooperatorid(int tooperatorid) {
        this.tooperatorid = tooperatorid;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(int topartyid) {
        this.topartyid = topartyid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTorealname() {
        // Null and "" both fall through to the party name: torealname "" with topartyname "T"
        // returns "T", and if both are null the result is null.
        if (torealname != null && !"".equals(torealname)) {
            return torealname;
        }
        return topartyname;
    }

    public void setTorealname(String torealname) {
        this.torealname = torealname;
    }

    public String getFromrealname() {
        // Mirror of getTorealname for the sending side: a non-empty fromrealname wins, otherwise
        // frompartyname is returned as is, even when null or empty.
        if (fromrealname != null && !"".equals(fromrealname)) {
            return fromrealname;
        }

        return frompartyname;
    }

    public void setFromrealname(String fromrealname) {
        this.fromrealname = fromrealname;
    }

    public String getFromoperatorid() {
        return fromoperatorid;
    }

    public void setFromoperatorid(String fromoperatorid) {
        this.fromoperatorid = fromoperatorid;
    }

    public int getRelationshipid() {
        return relationshipid;
    }

    public void setRelationshipid(int relationshipid) {
        this.relationshipid = relationshipid;
    }

    public String getHelpcode() {
        return helpcode;
    }

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Returns the raw party name with no fallback, unlike getFromrealname.
     */
    public String getFrompartyname() {
        return frompartyname;
    }

    public void setFrompartyname(String frompartyname) {
        this.frompartyname = frompartyname;
    }

    public int getRoletype() {
        return roletype;
    }

    public void setRoletype(int roletype) {
        this.roletype = roletype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
