/*
 * Holds one station name and is Serializable, so a Station can travel in an Intent or Bundle.
 */
package com.evsatro.transit.model;

import java.io.Serializable;

/**
 * A transit station orders can be handed to.
 */
public class Station implements Serializable {

    private String station_name;

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

}
