/*
 * Mutable holder nested in SchedulingInfo.next_scheduling; every field is nullable and starts
 * null.
 */
package com.evsatro.model

import java.util.ArrayList

class NextScheduling {
    var id: String? = null
    var is_cross_day: String? = null
    var scheduling_date: String? = null
    var scheduling_name: String? = null
    var time_period: ArrayList<SchedulingTimePeriod>? = null
}
