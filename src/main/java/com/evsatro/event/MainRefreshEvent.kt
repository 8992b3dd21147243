package com.evsatro.event

/**
 * Asks the main screen to reload its order lists. Carries no data.
 */
class MainRefreshEvent
