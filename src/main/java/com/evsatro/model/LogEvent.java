/*
 * A single-field record keyed by the day text in yyyy-MM-dd form.
 */
package com.evsatro.model;

/**
 * A record of the app's log kept in the local database (LitePal), by the day it was written
 * (yyyy-MM-dd); the main screen drops the other days' records.
 */
public class LogEvent {

    /**
     * The fixed yyyy-MM-dd form makes String order match date order, for example "2023-09-30" <
     * "2023-10-01".
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
