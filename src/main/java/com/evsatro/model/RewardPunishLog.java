/*
 * Carries one reward or penalty entry entirely as text: amounts, times, flags and ids are strings
 * with a plain getter and setter. There is no parsing, checking or default, so an unset field
 * reads as null. As a Serializable with only String fields, a whole record can be passed where
 * Java serialization is used, such as an Android intent extra.
 */
package com.evsatro.model;

import java.io.Serializable;

/**
 * A reward or penalty record of the courier; can_appeal "1" allows an appeal, show_order "1" shows the order's
 * shop and customer.
 */
public class RewardPunishLog implements Serializable {

    private String log_id;
    private String desc;
    private String comment;
    /**
     * Spelled as it stands. Its getter and setter follow the same spelling, so bean-style mappers
     * see a property named catgory.
     */
    private String catgory;
    /**
     * Being a string, the flag must be compared as text. Null, or any value other than "1" (such
     * as "0" or " 1"), does not count.
     */
    private String show_order;
    private String trade_no;
    /**
     * The get_ fields describe the shop side and the customer_ fields the customer side;
     * show_order gates both.
     */
    private String get_name;
    private String get_tel;
    private String get_address;
    private String customer_name;
    private String customer_tel;
    private String customer_address;
    private String create_time;
    /**
     * Kept as text with no sign or format enforced. Code that sums or shows it must parse it and
     * decide what null or non-numeric text means.
     */
    private String money;
    private String can_appeal;
    /**
     * This is the only camelCase field, so its property name is relateId rather than an underscore
     * form like the rest.
     */
    private String relateId;
    private String type_desc;
    private String type;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCatgory() {
        return catgory;
    }

    public void setCatgory(String catgory) {
        this.catgory = catgory;
    }

    public String getShow_order() {
        return show_order;
    }

    public void setShow_order(String show_order) {
        this.show_order = show_order;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getGet_name() {
        return get_name;
    }

    public void setGet_name(String get_name) {
        this.get_name = get_name;
    }

    public String getGet_tel() {
        return get_tel;
    }

    public void setGet_tel(String get_tel) {
        this.get_tel = get_tel;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCan_appeal() {
        return can_appeal;
    }

    public void setCan_appeal(String can_appeal) {
        this.can_appeal = can_appeal;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
