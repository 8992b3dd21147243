/*
 * Holds a period's bounds and tardiness flag as raw strings. Nothing here checks that min comes
 * before max or that either is a valid time, and unset fields read as null.
 */
package com.evsatro.model;

/**
 * One working period of a shift, from min to max; tardiness "1" when lateness is measured from it.
 */
public class SchedulingTimePeriod {

    private String min;
    private String max;
    private String tardiness;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getTardiness() {
        return tardiness;
    }

    public void setTardiness(String tardiness) {
        this.tardiness = tardiness;
    }

}
