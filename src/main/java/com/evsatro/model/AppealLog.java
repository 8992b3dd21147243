/*
 * A plain holder of one appeal's identifiers, category, amount, times and read flag, all as
 * Strings. Unlike most models beside it, it does not implement Serializable, so it cannot be put
 * in an extra as a Serializable.
 */
package com.evsatro.model;

/**
 * An appeal against a penalty, with its audit state; is_read "1" once the courier has seen the result.
 */
public class AppealLog {

    private String log_id;
    /**
     * Spelled catgory in the field, getter and setter alike. A setter-based mapper therefore sees
     * the property under that spelling.
     */
    private String catgory;
    private String relateId;
    private String category_desc;
    /**
     * The amount is text as received; parse it, for example with BigDecimal, before any
     * arithmetic.
     */
    private String money;
    private String audit_time;
    private String appeal_time;
    /**
     * A String flag, not a boolean. It is null until set, so compare with the literal on the left
     * to avoid a NullPointerException.
     */
    private String is_read;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getCatgory() {
        return catgory;
    }

    public void setCatgory(String catgory) {
        this.catgory = catgory;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getCategory_desc() {
        return category_desc;
    }

    public void setCategory_desc(String category_desc) {
        this.category_desc = category_desc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getAppeal_time() {
        return appeal_time;
    }

    public void setAppeal_time(String appeal_time) {
        this.appeal_time = appeal_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

}
