/*
 * Describes one nearby team: photo, name, counts, address, link state and phone. Everything is a
 * String except connected. The class is not Serializable.
 */
package com.evsatro.model;

/**
 * A team near the courier that they may join; connected 1 when the team already works with the courier;
 * team_tel to contact it.
 */
public class NearbyTeam {

    private String photo;
    private String team_name;
    /**
     * Both counts are text; parse before comparing, since "9" sorts after "10" as a String.
     */
    private String merchant_count;
    private String courier_count;
    private String address;
    /**
     * The only int field here. It defaults to 0 when the value is absent, so 0 cannot be told
     * apart from a missing value.
     */
    private int connected;
    /**
     * The phone number stays a String, so leading zeros and a plus sign survive, which a number
     * type would drop.
     */
    private String team_tel;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getMerchant_count() {
        return merchant_count;
    }

    public void setMerchant_count(String merchant_count) {
        this.merchant_count = merchant_count;
    }

    public String getCourier_count() {
        return courier_count;
    }

    public void setCourier_count(String courier_count) {
        this.courier_count = courier_count;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public String getTeam_tel() {
        return team_tel;
    }

    public void setTeam_tel(String team_tel) {
        this.team_tel = team_tel;
    }
}
