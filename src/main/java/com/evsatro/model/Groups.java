/*
 * A serializable group entry: id, name and its order count. All three are kept as Strings and
 * filled through the setters.
 */
package com.evsatro.model;

import java.io.Serializable;

/**
 * A group of orders shown together (an area or a building), with how many orders it holds.
 */
public class Groups implements Serializable {

    private String group_id;
    private String group_name;
    /**
     * The count is text, not an int. Parse it before adding counts: "3" + "4" as Strings gives
     * "34", not 7.
     */
    private String order_count;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

}
