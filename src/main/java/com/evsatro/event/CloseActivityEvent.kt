package com.evsatro.event

/**
 * Asks the open screen of classType to close (posted on the Rx EventBus).
 */
class CloseActivityEvent(val classType: Class<*>)
