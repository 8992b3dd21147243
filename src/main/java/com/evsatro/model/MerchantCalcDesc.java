/*
 * A serializable wrapper around one list of CalcDetail rules.
 */
package com.evsatro.model;

import java.io.Serializable;
import java.util.List;

/**
 * How a level's score is worked out for shop orders.
 */
public class MerchantCalcDesc implements Serializable {

    /**
     * The list is null until set, and the getter returns the stored list itself, not a copy.
     */
    private List<CalcDetail> calc_detail;

    public List<CalcDetail> getCalc_detail() {
        return calc_detail;
    }

    public void setCalc_detail(List<CalcDetail> calc_detail) {
        this.calc_detail = calc_detail;
    }

}
