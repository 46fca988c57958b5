/*
 * Mutable form state: start and end times default to -1, the reason to an empty string.
 */
package com.jaldenor.pages.relax

data class CreateRelaxUiState(
    var startAt: Long = -1,
    var endAt: Long = -1,
    var reason: String = ""
)
