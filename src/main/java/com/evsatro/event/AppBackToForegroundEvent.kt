package com.evsatro.event

/**
 * Posted when the first activity starts again after the app was in the background.
 */
class AppBackToForegroundEvent
