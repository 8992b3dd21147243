/*
 * A plain serializable holder for one address-change record. Each of the four address and tag
 * values exists for both the pickup ("get") side and the customer side, and each has an old and a
 * new version. All values are read and written only through the matching getter and setter.
 */
package com.evsatro.normalMode.model;

import java.io.Serializable;

/**
 * One change of an order's addresses (shop or customer) made by an exception report: the old and new
 * address and position ("lng,lat").
 */
public class Abnormal_order_log implements Serializable {

    /**
     * No field has a default, so every getter returns null until its setter has run. All eight
     * fields are Strings, so a serialized record carries no other objects.
     */
    private String old_get_address;
    private String new_get_address;
    /**
     * Each tag belongs to the address of the same side and age, for example old_get_tag with
     * old_get_address. Nothing here checks that the two agree.
     */
    private String old_get_tag;
    private String new_get_tag;
    private String old_customer_address;
    private String new_customer_address;
    private String old_customer_tag;
    private String new_customer_tag;

    public String getOld_get_address() {
        return old_get_address;
    }

    public void setOld_get_address(String old_get_address) {
        this.old_get_address = old_get_address;
    }

    public String getNew_get_address() {
        return new_get_address;
    }

    public void setNew_get_address(String new_get_address) {
        this.new_get_address = new_get_address;
    }

    public String getOld_get_tag() {
        return old_get_tag;
    }

    public void setOld_get_tag(String old_get_tag) {
        this.old_get_tag = old_get_tag;
    }

    public String getNew_get_tag() {
        return new_get_tag;
    }

    public void setNew_get_tag(String new_get_tag) {
        this.new_get_tag = new_get_tag;
    }

    public String getOld_customer_address() {
        return old_customer_address;
    }

    public void setOld_customer_address(String old_customer_address) {
        this.old_customer_address = old_customer_address;
    }

    public String getNew_customer_address() {
        return new_customer_address;
    }

    public void setNew_customer_address(String new_customer_address) {
        this.new_customer_address = new_customer_address;
    }

    public String getOld_customer_tag() {
        return old_customer_tag;
    }

    public void setOld_customer_tag(String old_customer_tag) {
        this.old_customer_tag = old_customer_tag;
    }

    public String getNew_customer_tag() {
        return new_customer_tag;
    }

    public void setNew_customer_tag(String new_customer_tag) {
        this.new_customer_tag = new_customer_tag;
    }

}
