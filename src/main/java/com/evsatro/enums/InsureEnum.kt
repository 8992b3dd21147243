/*
 * Pairs insurance status keys with display text and finds entries by key.
 */
package com.evsatro.enums

enum class InsureEnum(val key: String, val value: String) {

    INSURED("-1", "已参保"),
    STAY_INSURE("0", "待参保"),
    UN_INSURE("1", "未参保"),
    UN_JOIN("16", "未加入"),
    FAIL_INSURE("8", "投保失败"),
    BALANCE_INSURE("32", "投保失败"),
    REGION_INSURE("64", "投保失败"),

    //默认提示
    TEAM_NO_OPEN("", "未加入");

    companion object {
        /**
         * Linear scan in declaration order; null or unmatched keys yield TEAM_NO_OPEN, while "32"
         * gives BALANCE_INSURE.
         */
        fun getEnum4Key(key: String?): InsureEnum {
            for (ineEnum in values()) {
                if (ineEnum.key == (key ?: "")) return ineEnum
            }
            return TEAM_NO_OPEN
        }
    }
}
