/*
 * Holds evaluation statistics for one driver: credit type, score and level, overall and monthly
 * evaluation totals, positive, moderate and negative rates and counts, traffic figures and a trade
 * ranking. Every value is a String, numeric ones included, so parsing and formatting are left to
 * the caller. Each field has a plain getter and setter that read or write it unchanged. Nothing
 * here derives one figure from another.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * @description 司机评价
 */

public class DriverEvaluate implements Serializable {

    /**
     * Fixed serial version; keep it unchanged across compatible field changes so previously
     * serialized instances still load.
     */
    private static final long serialVersionUID = -7952780512395022078L;
    /**
     * Fields are package-private rather than private, so classes in this package can read or
     * change them directly and bypass the accessors. Keep both paths in mind when renaming or
     * retyping a field.
     */
    String credittype;
    /**
     * Overall figures such as positivetotalrate have month counterparts such as
     * monthpositivetotalrate. The two are independent fields, and nothing here keeps them
     * consistent with each other.
     */
    String positivetotalrate;
    String monthnegativetotalcount;
    String evaluatetotalamout;
    String highpraisetotalamount;
    String traffictotal;
    String monthmoderatetotalrate;
    String monthmoderatetotalcount;
    String moderatetotalamount;
    String traderanking;
    /**
     * The credit fields mirror those of CreaditInfo but are held here as separate strings, not as
     * a nested object. A change to one class does not carry over to the other.
     */
    String creditscore;
    String monthnegativetotalrate;
    String monthpositivetotalrate;
    String monthpositivetotalcount;
    /**
     * Rates are held as text, and this class does not fix whether they are fractions or
     * percentages. Confirm the format where the object is filled before doing arithmetic, and
     * treat null as unset.
     */
    String moderatetotalrate;
    String creditlevel;
    String monthevaluatetotalamout;
    String negativetotalrate;
    String differentialtotalamount;
    String trafficmonth;

    /**
     * Each getter returns the stored String, or null if it was never set. No default such as "0"
     * is filled in.
     */
    public String getCredittype() {
        return credittype;
    }

    public void setCredittype(String credittype) {
        this.credittype = credittype;
    }

    public String getPositivetotalrate() {
        return positivetotalrate;
    }

    public void setPositivetotalrate(String positivetotalrate) {
        this.positivetotalrate = positivetotalrate;
    }

    public String getMonthnegativetotalcount() {
        return monthnegativetotalcount;
    }

    public void setMonthnegativetotalcount(String monthnegativetotalcount) {
        this.monthnegativetotalcount = monthnegativetotalcount;
    }

    public String getEvaluatetotalamout() {
        return evaluatetotalamout;
    }

    public void setEvaluatetotalamout(String evaluatetotalamout) {
        this.evaluatetotalamout = evaluatetotalamout;
    }

    public String getHighpraisetotalamount() {
        return highpraisetotalamount;
    }

    public void setHighpraisetotalamount(String highpraisetotalamount) {
        this.highpraisetotalamount = highpraisetotalamount;
    }

    public String getTraffictotal() {
        return traffictotal;
    }

    public void setTraffictotal(String traffictotal) {
        this.traffictotal = traffictotal;
    }

    public String getMonthmoderatetotalrate() {
        return monthmoderatetotalrate;
    }

    public void setMonthmoderatetotalrate(String monthmoderatetotalrate) {
        this.monthmoderatetotalrate = monthmoderatetotalrate;
    }

    public String getMonthmoderatetotalcount() {
        return monthmoderatetotalcount;
    }

    public void setMonthmoderatetotalcount(String monthmoderatetotalcount) {
        this.monthmoderatetotalcount = monthmoderatetotalcount;
    }

    public String getModeratetotalamount() {
        return moderatetotalamount;
    }

    public void setModeratetotalamount(String moderatetotalamount) {
        this.moderatetotalamount = moderatetotalamount;
    }

    public String getTraderanking() {
        return traderanking;
    }

    public void setTraderanking(String traderanking) {
        this.traderanking = traderanking;
    }

    public String getCreditscore() {
        return creditscore;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }

    public String getMonthnegativetotalrate() {
        return monthnegativetotalrate;
    }

    public void setMonthnegativetotalrate(String monthnegativetotalrate) {
        this.monthnegativetotalrate = monthnegativetotalrate;
    }

    public String getMonthpositivetotalrate() {
        return monthpositivetotalrate;
    }

    public void setMonthpositivetotalrate(String monthpositivetotalrate) {
        this.monthpositivetotalrate = monthpositivetotalrate;
    }

    public String getMonthpositivetotalcount() {
        return monthpositivetotalcount;
    }

    public void setMonthpositivetotalcount(String monthpositivetotalcount) {
        this.monthpositivetotalcount = monthpositivetotalcount;
    }

    public String getModeratetotalrate() {
        return moderatetotalrate;
    }

    public void setModeratetotalrate(String moderatetotalrate) {
        this.moderatetotalrate = moderatetotalrate;
    }

    public String getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }

    public String getMonthevaluatetotalamout() {
        return monthevaluatetotalamout;
    }

    public void setMonthevaluatetotalamout(String monthevaluatetotalamout) {
        this.monthevaluatetotalamout = monthevaluatetotalamout;
    }

    public String getNegativetotalrate() {
        return negativetotalrate;
    }

    public void setNegativetotalrate(String negativetotalrate) {
        this.negativetotalrate = negativetotalrate;
    }

    public String getDifferentialtotalamount() {
        return differentialtotalamount;
    }

    public void setDifferentialtotalamount(String differentialtotalamount) {
        this.differentialtotalamount = differentialtotalamount;
    }

    public String getTrafficmonth() {
        return trafficmonth;
    }

    public void setTrafficmonth(String trafficmonth) {
        this.trafficmonth = trafficmonth;
    }
}
