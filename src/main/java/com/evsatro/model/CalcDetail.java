/*
 * A serializable pair of texts, a rule's name and its description. Lists of these make up
 * MerchantCalcDesc.calc_detail.
 */
package com.evsatro.model;

import java.io.Serializable;

/**
 * One rule of a level's score: its name and how it is counted.
 */
public class CalcDetail implements Serializable {

    /**
     * Both fields stay null until their setters run; nothing here checks or trims them.
     */
    private String calc_name;
    private String calc_desc;

    public String getCalc_name() {
        return calc_name;
    }

    public void setCalc_name(String calc_name) {
        this.calc_name = calc_name;
    }

    public String getCalc_desc() {
        return calc_desc;
    }

    public void setCalc_desc(String calc_desc) {
        this.calc_desc = calc_desc;
    }

}
