package com.evsatro.event

/**
 * Asks the main screen to check again what the courier must finish before taking orders. Carries
 * no data.
 */
class ReScanEvent
