package com.evsatro.event

/**
 * The count of unread messages on a tab of the main screen (position, count).
 */
class MainRefreshMessageNumEvent(val position: Int, val num: Int)
