package com.jaldenor.pages.express

import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.datamodel.localservice.NetworkInfoEntity

/**
 * Sender, recipient, send way, article type name and pickup time (0 = not chosen) of one express.
 */
class ExpressUiState {
    var fromAddress: NetworkInfoEntity? = null
    var toAddress: NetworkInfoEntity? = null
    var codeName: CodeNamePair? = null
    var material: String? = null
    var time: Long = 0
}
