/*
 * Holds a template's id, text and status. scene_status is a primitive int, so a template whose
 * status was never set reads 0 (not in use), while unset content and id read as null.
 */
package com.evsatro.model;

/**
 * The team's message template for notifying customers; scene_status 1 when it is in use.
 */
public class TemplateData {

    private int scene_status;
    private String content;
    private String id;

    public int getScene_status() {
        return scene_status;
    }

    public void setScene_status(int scene_status) {
        this.scene_status = scene_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
