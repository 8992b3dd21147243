/*
 * A serializable id-and-name pair for one courier. Being Serializable, it can be handed between
 * screens in an extra.
 */
package com.evsatro.model;

import java.io.Serializable;

/**
 * A courier an order can be transferred to.
 */
public class Couriers implements Serializable {

    /**
     * The id is kept as a String, so comparisons between couriers use equals rather than ==.
     */
    private String courier_id;
    private String courier_name;

    public String getCourier_id() {
        return courier_id;
    }

    public void setCourier_id(String courier_id) {
        this.courier_id = courier_id;
    }

    public String getCourier_name() {
        return courier_name;
    }

    public void setCourier_name(String courier_name) {
        this.courier_name = courier_name;
    }

}
