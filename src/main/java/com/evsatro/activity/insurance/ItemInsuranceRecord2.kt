package com.evsatro.activity.insurance

/**
 * One policy of the insurance records (GET_INSURE_RECORD; fastjson fills it through the setters). type is the plan:
 * "2" BaiGe (numbered by insure_no), "4" Hede and "8" AnMeng (numbered by order_no).
 */
class ItemInsuranceRecord2(
    var type_desc: String = "",
    var company_name: String = "",
    var real_name: String = "",
    var type: String = "",
    var insure_no: String = "",
    var order_no: String = "",
    var create_time: String = "",
    var expire_time: String = "",
    var policy_url: String? = null
)
