@file:JvmName("RecoveryHouseEntityKt")

package com.solvavan.lib_common.datamodel.localservice

/**
 * Passes address, phone and name positionally in that order; id and username are dropped.
 */
fun RecoveryHouseEntity.toNetworkInfoEntity(): NetworkInfoEntity{
    return NetworkInfoEntity(address, phone, name)
}
