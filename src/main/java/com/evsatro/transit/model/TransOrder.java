/*
 * A bean of one order's marks, recipient details, flag, selection state and zone, with a plain
 * getter and setter per field. Serializable lets a whole order, its Kep included, go into an
 * Intent or Bundle.
 */
package com.evsatro.transit.model;

import java.io.Serializable;

/**
 * An order at a transit station waiting to be sorted; abnormal_status "1" when it is flagged, isSelected 1
 * when picked in the list.
 */
public class TransOrder implements Serializable {

    private String order_mark;
    private String get_name;
    private String customer_name;
    private String customer_tel;
    private String customer_address;
    /**
     * Kept as text, so compare it with "1" using equals, not ==.
     */
    private String abnormal_status;
    /**
     * An int rather than a boolean. It is 0 by default, so a new order starts unpicked.
     */
    private int isSelected;
    /**
     * Null until set, so getKep().getKep_name() needs a null check first.
     */
    private Kep kep;

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public String getGet_name() {
        return get_name;
    }

    public void setGet_name(String get_name) {
        this.get_name = get_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getAbnormal_status() {
        return abnormal_status;
    }

    public void setAbnormal_status(String abnormal_status) {
        this.abnormal_status = abnormal_status;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public Kep getKep() {
        return kep;
    }

    public void setKep(Kep kep) {
        this.kep = kep;
    }

    /**
     * The sorting zone an order belongs to.
     */
    public static class Kep implements Serializable {
        private String kep_name;

        public String getKep_name() {
            return kep_name;
        }

        public void setKep_name(String kep_name) {
            this.kep_name = kep_name;
        }

    }

}
