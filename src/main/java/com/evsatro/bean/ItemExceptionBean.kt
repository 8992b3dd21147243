package com.evsatro.bean

/**
 * One exception a courier can report about an order, shown as a radio button.
 */
class ItemExceptionBean(val text: String)
