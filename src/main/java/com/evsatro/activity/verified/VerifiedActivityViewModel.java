/*
 * Keeps the verification form's state in a ViewModel, so it survives the activity being recreated.
 * The four text fields are LiveData for the screen to observe, and each starts at "". The setters
 * below turn null into "" before setting a value.
 */
package com.evsatro.activity.verified;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What VerifiedActivity's form holds: the typed (or recognised) name, ID number and validity dates, never null (a
 * missing value is ""), and the uploaded photos' addresses as the server sent them.
 */
public class VerifiedActivityViewModel extends ViewModel {
    public final MutableLiveData<String> realName = new MutableLiveData<>("");
    public final MutableLiveData<String> idCard = new MutableLiveData<>("");
    public final MutableLiveData<String> startTime = new MutableLiveData<>("");
    public final MutableLiveData<String> expireTime = new MutableLiveData<>("");
    /** False while a field's change comes from recognition, so that its hint stays. */
    public boolean clearName = true;
    public boolean clearId = true;
    public boolean clearTime = true;
    /** The record's status from GET_AUTH_INFO; 1: verified. */
    public int status;
    public boolean isSuccess;
    public String id_card_fornt;
    public String id_card_back;
    public String id_card_hard;

    /**
     * setValue must be called on the main thread, as LiveData requires, so values from background
     * work have to be passed there first.
     */
    public void setRealName(String value) {
        realName.setValue(value == null ? "" : value);
    }

    public void setIdCard(String value) {
        idCard.setValue(value == null ? "" : value);
    }

    public void setStartTime(String value) {
        startTime.setValue(value == null ? "" : value);
    }

    public void setExpireTime(String value) {
        expireTime.setValue(value == null ? "" : value);
    }
}
