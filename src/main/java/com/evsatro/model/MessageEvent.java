/*
 * An event object with public mutable fields and no getters. Either constructor sets action and
 * the second also sets s1.
 */
package com.evsatro.model;

/**
 * A message posted on greenrobot's EventBus: action names what happened, s1 and b carry a value
 * (a count, a status, whether a connection succeeded).
 */
public class MessageEvent {

    public String action;
    public String s1;
    /**
     * No constructor sets b. It starts false and changes only by direct assignment.
     */
    public boolean b;

    public MessageEvent(String action) {
        this.action = action;
    }

    public MessageEvent(String action, String s1) {
        this.action = action;
        this.s1 = s1;
    }
}
