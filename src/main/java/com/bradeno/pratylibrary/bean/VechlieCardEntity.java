/*
 * Carries a vehicle's identification code, engine number, status and plate number as strings on
 * top of what BaseEntity supplies, through plain getters and void setters.
 */
package com.bradeno.pratylibrary.bean;

public class VechlieCardEntity extends BaseEntity {
    private String caridentcode;
    private String carenginenumber;
    private String carstatus;
    private String carplatenumber;

    public String getCaridentcode() {
        return caridentcode;
    }

    public void setCaridentcode(String caridentcode) {
        this.caridentcode = caridentcode;
    }

    public String getCarenginenumber() {
        return carenginenumber;
    }

    /**
     * The parameter is named enginenumber but its value is stored in carenginenumber.
     */
    public void setCarenginenumber(String enginenumber) {
        this.carenginenumber = enginenumber;
    }

    public String getCarstatus() {
        return carstatus;
    }

    public void setCarstatus(String carstatus) {
        this.carstatus = carstatus;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }
}
