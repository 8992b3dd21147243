package com.evsatro.event

/**
 * Asks the open screen of classType to load its data again (posted on the Rx EventBus).
 */
class RefreshActivityEvent(val classType: Class<*>)
