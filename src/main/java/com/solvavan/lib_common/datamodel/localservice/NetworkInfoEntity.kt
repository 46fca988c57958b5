/*
 * Holds a sender's address, phone and name, and is Parcelable so it can be passed in Intents or
 * Bundles.
 */
package com.solvavan.lib_common.datamodel.localservice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkInfoEntity(
        val sendAddress: String?,
        val sendPhone: String?,
        val sendName: String?
) : Parcelable
