package com.evsatro.model

/**
 * A notice on the main screen's hint bar (deposit, verification, insurance, position …): type tells
 * which notice it is, setting is the button text, and action runs when a clickable hint is tapped.
 */
class MainHint(
    val type: Int,
    val title: String,
    val content: String,
    val setting: String,
    val canClick: Boolean,
    val action: () -> Unit
)
