/*
 * Declares a memberless class whose instances hold no state.
 */
package com.evsatro.event

class QueryDetectionEvent
