/*
 * Serializable record that pairs two ETC number strings with a name and a uid. Annotations map it
 * to a database table with an auto-increment integer key and three named columns.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

import com.lorvarix.util.db.annotation.Column;
import com.lorvarix.util.db.annotation.Id;
import com.lorvarix.util.db.annotation.Transient;

public class EtcNoObj implements Serializable {

    /**
     * Marked transient for the mapping library, so the version constant is not treated as a
     * column.
     */
    @Transient
    private static final long serialVersionUID = 8716221952005171649L;

    /**
     * Auto-increment key. Neither constructor sets it, so it stays 0 until the database side or
     * setAuto assigns a value.
     */
    @Id(autoIncrement = true)
    int auto;

    @Column(name = "etcno")
    String etcNo;

    @Column(name = "etccardno")
    String etcCardNo;
    
    @Column(name = "name")
    String name;
    
    String uid;

    public EtcNoObj() {
        super();
    }

    /**
     * Fills only the four data fields, so auto keeps its default.
     */
    public EtcNoObj(String etcNo, String etcCardNo, String name ,String uid) {
        super();
        this.etcNo = etcNo;
        this.etcCardNo = etcCardNo;
        this.name = name;
        this.uid = uid;
    }
    
    

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEtcNo() {
        return etcNo;
    }

    public void setEtcNo(String etcNo) {
        this.etcNo = etcNo;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public void setEtcCardNo(String etcCardNo) {
        this.etcCardNo = etcCardNo;
    }

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

}
