/*
 * Mutable holder for scheduling state that nests a NextScheduling in next_scheduling; counts,
 * durations, times and status codes are all nullable Strings, so consumers must null-check and
 * parse them.
 */
package com.evsatro.model

import java.util.ArrayList

class SchedulingInfo {
    /**
     * Numeric values such as this must be parsed before any arithmetic, and stay null until set.
     */
    var assessment_least_online_time: String? = null
    var complete_num: String? = null
    var date: String? = null
    var duration: String? = null
    var next_scheduling: NextScheduling? = null

    /**
     * 该班次完成数
     */
    var scheduling_complete_num: String? = null
    /**
     * 班次有效时长
     */
    var scheduling_duration: String? = null
    /**
     * 考核规则迟到时长（单位分钟）
     */
    var scheduling_exam_late_time: String? = null
    var scheduling_id:String? = null
    /**
     * 迟到时长 <=0 不迟到
     */
    var scheduling_late_time: String? = null
    /**
     * 最低接单数量（考核）
     */
    var scheduling_least_order_num: String? = null
    var scheduling_name: String? = null
    var scheduling_online_status: String? = null
    var scheduling_online_time: String? = null
    /**
     * null 没有在途单，0 有未接收的单，1 接收完成
     */
    var scheduling_order_status: String? = null
    /**
     * 1没有排班 2未完成 3已完成
     */
    var scheduling_state_status: String? = null
    /**
     * Same list type as NextScheduling.time_period, so period handling can serve both the current
     * and the next shift.
     */
    var time_period: ArrayList<SchedulingTimePeriod>? = null
    /**
     * 排班中 工作状态 0 休息 1 在途 2当前有未完成订单，工作中
     *工作中才能叫骑手 做单赚钱
     */
    var work_status: String? = null

}
