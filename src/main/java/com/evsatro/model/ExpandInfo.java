/*
 * A name/value pair of Strings, without Serializable. Both stay null until set.
 */
package com.evsatro.model;

/**
 * One custom field of an order (order.custom): its name and value.
 */
public class ExpandInfo {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
