/*
 * Mutable search filters: a keyword defaulting to blank, plus optional state, time and type
 * selections that stay null until chosen.
 */
package com.altador.inventory.ui.service

import com.solvavan.lib_common.datamodel.localservice.CodeNamePair

data class SearchUiState(
    var keyWord: String = "",
    var state: CodeNamePair? = null,
    var time: String? = null,
    var type: CodeNamePair? = null
)
