/*
 * Plain holder of one sign-in device: id, brand, model and sign-in time. Its getters and setters
 * are named after the snake_case fields, so JSON keys of the same names land in them.
 * LoginDeviceAdapter hands each one to the row's binding.
 */
package com.evsatro.activity;

/**
 * A device the courier signed in from, as the device list sends it. A Java bean: fastjson makes it
 * with the no-argument constructor and fills it through the setters (for a Kotlin class with
 * constructor parameters it would need kotlin-reflect).
 */
public class LoginDeviceBean {
    /**
     * All four are kept as the strings received; login_time is shown as text, not parsed into a
     * date.
     */
    private String device_id;
    private String device_brand;
    private String device_model;
    private String login_time;

    public LoginDeviceBean() {
    }

    /**
     * Fills all four fields at once; any of them may be null.
     */
    public LoginDeviceBean(String device_id, String device_brand, String device_model, String login_time) {
        this.device_id = device_id;
        this.device_brand = device_brand;
        this.device_model = device_model;
        this.login_time = login_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }
}
