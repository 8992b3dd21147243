package com.evsatro.model

/**
 * Every field stays null until it is assigned or parsed. Callers must handle null.
 */
class ItemScheduling {
    
    /** 
     *是否排班
     *0 未排班 
     *1 已排班*/
    var scheduled: String? = null

    var date: String? = null

    /** 
     *是否迟到
     *0|未迟到 1|迟到*/
    var be_late: String? = null
}
