/*
 * Pairs a NoticeBean with an integer type in one immutable record.
 */
package com.evsatro.center.activity.early_warning

data class NoticeBeanWithType(val noticeBean: NoticeBean, val type: Int)
