/*
 * Holds one route stop as four plain strings, each with a getter and setter. Nothing is parsed or
 * checked, so time and tel are kept exactly as given. Any field left unset reads as null.
 */
package com.evsatro.model;

/**
 * One stop of an order's delivery route: when, who, their phone, and what happened there.
 */
public class OrderTimeinfo {

    private String time;
    private String name;
    private String tel;
    private String title;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
