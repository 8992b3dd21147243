/*
 * A serializable meal-cupboard box with its id, name and collected flag, all Strings set through
 * the setters.
 */
package com.evsatro.model;

import java.io.Serializable;

/**
 * A box of a meal cupboard; collected "1" once the courier has taken its meal.
 */
public class MealBox implements Serializable {

    private String box_id;
    private String box_name;
    /**
     * A String flag, not a boolean. It is null until set, so comparing with the literal first, as
     * in "1".equals(collected), avoids a NullPointerException.
     */
    private String collected;

    public String getBox_id() {
        return box_id;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }

    public String getBox_name() {
        return box_name;
    }

    public void setBox_name(String box_name) {
        this.box_name = box_name;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

}
