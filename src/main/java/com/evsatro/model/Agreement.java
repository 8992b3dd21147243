/*
 * A plain holder of an agreement's id, type and title, all kept as Strings and filled through the
 * setters. Being Serializable, it can be put in an Intent or Bundle extra.
 */
package com.evsatro.model;

import java.io.Serializable;

/**
 * An agreement the courier must accept (user agreement, privacy policy …), by type.
 */
public class Agreement implements Serializable {

    private String id;
    /**
     * The type is text, so a match against an expected type uses equals. The field is null until
     * setAgreement_type is called.
     */
    private String agreement_type;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgreement_type() {
        return agreement_type;
    }

    public void setAgreement_type(String agreement_type) {
        this.agreement_type = agreement_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
