/*
 * Holds the detail of one complaint as plain serializable data: the parties on both sides with
 * their contact fields and roles, amounts, scores, status and workflow fields, attached files,
 * tasks and image urls. It has no behaviour of its own. Each private field has a getter and a
 * setter that read or write it directly. ComplaintDetailEntityObj carries an instance as the data
 * of a response. Values are kept exactly as supplied, so any checking of status, amounts or flags
 * happens in the code that uses the object.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.baselib.utils.JsonBindings;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 投诉详情
 */
public class ComplaintDetailEntity implements Serializable {
    /**
     * All fields are private and reached only through the accessors further down. Each setter
     * stores its argument as given, and each getter returns it unchanged, with no checks, trimming
     * or defaults.
     */
    private String complainantmobilenumber;
    /**
     * Held as a long, so an unset value reads 0 rather than null. This class does not fix the unit
     * of the number, and createdate works the same way.
     */
    private long updatedate;
    private String updateman;
    private String indemnitymoneystatus;
    private String operatorman;
    private String complaintcontent;
    /**
     * Primitive int, so a record with no level reads as 0, and callers cannot tell a real zero
     * from an absent value. The same holds for the other int fields.
     */
    private int emergencylevel;
    /**
     * Both party ids are int, while orderid and worklistid are held as String, so compare each id
     * in its own type.
     */
    private int complainantpartyid;
    private int respondentpartyid;
    private String complainantrealname;
    private String complaintfrom;
    /**
     * Scores and money amounts are stored as text. Arithmetic or ordering needs parsing by the
     * caller, and a null or non-numeric value has to be handled there.
     */
    private String complaintscore;
    private String respondentmobilenumber;
    private String isindemnity;
    private String complainttype;
    private String realisdunmoney;
    private int orderdatacomplaintid;
    private String coordinatelevel;
    private String processarea;
    private String status;
    /**
     * Flags are not stored in one form: isdelete and ispursuesuccess are int, while isindemnity is
     * a String. Test each one in the form it has.
     */
    private int isdelete;
    private String tradenumber;
    private long createdate;
    private String complaintrole;
    private String repondentrole;
    private String expectedisindemnitymoney;
    private String judgeresult;
    private int ispursuesuccess;
    private String resultmsg;
    private String worklistid;
    private String orderdatacomplaintnumber;
    private String operatorrole;
    private String lasttaskid;
    private String orderid;
    private String createman;
    private String indemnitymoneynotes;
    /**
     * The element type is left open as List<?>, and unlike imgurls there is no ListElement
     * annotation. Callers must cast each element, and the setter accepts a list of any element
     * type.
     */
    private List<?> firstnodefiles;
    private List<?> tasklist;
    private String respondentrealname;
    private String realisindemnitymoney;
    private String historyscore;

    /**
     * 是否可取消
     */
    private String isCanCancel;

    /**
     * The annotation names String.class as the element class of imgurls. This matters because
     * generic erasure leaves no element type on the field at runtime.
     */
    @JsonBindings.ListElement(value = String.class)
    private List<String> imgurls;

    public String getRealisindemnitymoney() {
        return realisindemnitymoney;
    }

    public void setRealisindemnitymoney(String realisindemnitymoney) {
        this.realisindemnitymoney = realisindemnitymoney;
    }

    public String getHistoryscore() {
        return historyscore;
    }

    public void setHistoryscore(String historyscore) {
        this.historyscore = historyscore;
    }

    public String getRespondentrealname() {
        return respondentrealname;
    }

    public void setRespondentrealname(String respondentrealname) {
        this.respondentrealname = respondentrealname;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getComplainantmobilenumber() {
        return complainantmobilenumber;
    }

    public void setComplainantmobilenumber(String complainantmobilenumber) {
        this.complainantmobilenumber = complainantmobilenumber;
    }

    public String getUpdateman() {
        return updateman;
    }

    public void setUpdateman(String updateman) {
        this.updateman = updateman;
    }

    public String getIndemnitymoneystatus() {
        return indemnitymoneystatus;
    }

    public void setIndemnitymoneystatus(String indemnitymoneystatus) {
        this.indemnitymoneystatus = indemnitymoneystatus;
    }

    public String getOperatorman() {
        return operatorman;
    }

    public void setOperatorman(String operatorman) {
        this.operatorman = operatorman;
    }

    public String getComplaintcontent() {
        return complaintcontent;
    }

    public void setComplaintcontent(String complaintcontent) {
        this.complaintcontent = complaintcontent;
    }

    public int getEmergencylevel() {
        return emergencylevel;
    }

    public void setEmergencylevel(int emergencylevel) {
        this.emergencylevel = emergencylevel;
    }

    public int getComplainantpartyid() {
        return complainantpartyid;
    }

    public void setComplainantpartyid(int complainantpartyid) {
        this.complainantpartyid = complainantpartyid;
    }

    public int getRespondentpartyid() {
        return respondentpartyid;
    }

    public void setRespondentpartyid(int respondentpartyid) {
        this.respondentpartyid = respondentpartyid;
    }

    public String getComplainantrealname() {
        return complainantrealname;
    }

    public void setComplainantrealname(String complainantrealname) {
        this.complainantrealname = complainantrealname;
    }

    public String getComplaintfrom() {
        return complaintfrom;
    }

    public void setComplaintfrom(String complaintfrom) {
        this.complaintfrom = complaintfrom;
    }

    public String getComplaintscore() {
        return complaintscore;
    }

    public void setComplaintscore(String complaintscore) {
        this.complaintscore = complaintscore;
    }

    public String getRespondentmobilenumber() {
        return respondentmobilenumber;
    }

    public void setRespondentmobilenumber(String respondentmobilenumber) {
        this.respondentmobilenumber = respondentmobilenumber;
    }

    public String getIsindemnity() {
        return isindemnity;
    }

    public void setIsindemnity(String isindemnity) {
        this.isindemnity = isindemnity;
    }

    public String getComplainttype() {
        return complainttype;
    }

    public void setComplainttype(String complainttype) {
        this.complainttype = complainttype;
    }

    public String getRealisdunmoney() {
        return realisdunmoney;
    }

    public void setRealisdunmoney(String realisdunmoney) {
        this.realisdunmoney = realisdunmoney;
    }

    public int getOrderdatacomplaintid() {
        return orderdatacomplaintid;
    }

    public void setOrderdatacomplaintid(int orderdatacomplaintid) {
        this.orderdatacomplaintid = orderdatacomplaintid;
    }

    public String getCoordinatelevel() {
        return coordinatelevel;
    }

    public void setCoordinatelevel(String coordinatelevel) {
        this.coordinatelevel = coordinatelevel;
    }

    public String getProcessarea() {
        return processarea;
    }

    public void setProcessarea(String processarea) {
        this.processarea = processarea;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getTradenumber() {
        return tradenumber;
    }

    public void setTradenumber(String tradenumber) {
        this.tradenumber = tradenumber;
    }

    public String getComplaintrole() {
        return complaintrole;
    }

    public void setComplaintrole(String complaintrole) {
        this.complaintrole = complaintrole;
    }

    public String getRepondentrole() {
        return repondentrole;
    }

    public void setRepondentrole(String repondentrole) {
        this.repondentrole = repondentrole;
    }

    public String getExpectedisindemnitymoney() {
        return expectedisindemnitymoney;
    }

    public void setExpectedisindemnitymoney(String expectedisindemnitymoney) {
        this.expectedisindemnitymoney = expectedisindemnitymoney;
    }

    public String getJudgeresult() {
        return judgeresult;
    }

    public void setJudgeresult(String judgeresult) {
        this.judgeresult = judgeresult;
    }

    public int getIspursuesuccess() {
        return ispursuesuccess;
    }

    public void setIspursuesuccess(int ispursuesuccess) {
        this.ispursuesuccess = ispursuesuccess;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public String getWorklistid() {
        return worklistid;
    }

    public void setWorklistid(String worklistid) {
        this.worklistid = worklistid;
    }

    public String getOrderdatacomplaintnumber() {
        return orderdatacomplaintnumber;
    }

    public void setOrderdatacomplaintnumber(String orderdatacomplaintnumber) {
        this.orderdatacomplaintnumber = orderdatacomplaintnumber;
    }

    public String getOperatorrole() {
        return operatorrole;
    }

    public void setOperatorrole(String operatorrole) {
        this.operatorrole = operatorrole;
    }

    public String getLasttaskid() {
        return lasttaskid;
    }

    public void setLasttaskid(String lasttaskid) {
        this.lasttaskid = lasttaskid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public long getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(long updatedate) {
        this.updatedate = updatedate;
    }

    public String getCreateman() {
        return createman;
    }

    public void setCreateman(String createman) {
        this.createman = createman;
    }

    public String getIndemnitymoneynotes() {
        return indemnitymoneynotes;
    }

    public void setIndemnitymoneynotes(String indemnitymoneynotes) {
        this.indemnitymoneynotes = indemnitymoneynotes;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through the result show in this
     * object. Returns null when the list was never set.
     */
    public List<?> getFirstnodefiles() {
        return firstnodefiles;
    }

    public void setFirstnodefiles(List<?> firstnodefiles) {
        this.firstnodefiles = firstnodefiles;
    }

    public List<?> getTasklist() {
        return tasklist;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list are seen
     * here.
     */
    public void setTasklist(List<?> tasklist) {
        this.tasklist = tasklist;
    }


    /**
     * Shares the stored list the same way as the other list getters. Its elements are typed
     * String, matching the annotation on the field.
     */
    public List<String> getImgurls() {
        return imgurls;
    }

    public void setImgurls(List<String> imgurls) {
        this.imgurls = imgurls;
    }

    /**
     * The accessor pair is named Iscancancel while the field is isCanCancel. Code that goes
     * through bean properties sees the name iscancancel, and code that reads fields directly sees
     * isCanCancel.
     */
    public String getIscancancel() {
        return isCanCancel;
    }

    public void setIscancancel(String isCanCancel) {
        this.isCanCancel = isCanCancel;
    }
}
