/*
 * Mutable stats holder: numeric fields default to 0F, while money and flag fields are nullable
 * strings.
 */
package com.evsatro.model

class CheckData {
    /**完成订单数*/
    var order_count = 0F

    /** 准时率（%）*/
    var ontime_scale = 0F

    /** 评价星级*/
    var comment_score = 0F

    /** 手动订单数*/
    var hand_order_count :String? = "0"

    /** 返现金额*/
    var award_money :String? = "0"

    /** 0：未置顶，1：已置顶*/
    var is_top :String? = ""
}
