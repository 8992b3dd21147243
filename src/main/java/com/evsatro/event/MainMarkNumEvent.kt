package com.evsatro.event

/**
 * The order counts the server sends back after an order action, for the main screen's badges; a
 * null count leaves its badge as it is.
 */
class MainMarkNumEvent(
    val groupsOrderCount: String?,
    val assignOrderCount: String?,
    val newOrderCount: String?,
    val waitOrderCount: String?,
    val sendOrderCount: String?
)
