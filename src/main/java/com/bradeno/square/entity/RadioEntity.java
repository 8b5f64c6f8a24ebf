package com.bradeno.square.entity;

/**
 * 电台节目
 */
public class RadioEntity {
    private String programname;
    private String anchorname;
    private String showprogramname;
    private String starttime;
    private String endtime;
    private String timelength;
    private String replay;
    private String status;

    public String getProgramname() {
        return programname;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public String getShowprogramname() {
        return showprogramname;
    }

    public void setShowprogramname(String showprogramname) {
        this.showprogramname = showprogramname;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setTimelength(String timelength) {
        this.timelength = timelength;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
