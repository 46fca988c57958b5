/*
 * Makes the site record Parcelable by hand. writeToParcel writes the nullable id behind a presence
 * flag and then the four strings. CREATOR reads them back in the same order. An extension maps the
 * record to a NetworkInfoEntity.
 */
package com.solvavan.lib_common.datamodel.localservice

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 盟营站点实体类
 */
data class RecoveryHouseEntity(val id: Int?,
                               val name: String?,
                               val address: String?,
                               val username: String?,
                               val phone: String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // A presence flag precedes the id; a null id is written as the flag 0 alone
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // The strings must stay in this order to match the reads in createFromParcel.
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(username)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<RecoveryHouseEntity> {
        override fun createFromParcel(parcel: Parcel): RecoveryHouseEntity {
            // Arguments evaluate left to right, so the flag is read before the id and the strings,
            // mirroring the writes.
            return RecoveryHouseEntity(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RecoveryHouseEntity?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Drops id and username and passes address, phone and name in that order.
 */
fun RecoveryHouseEntity.toNetworkInfoEntity(): NetworkInfoEntity{
    return NetworkInfoEntity(address, phone, name)
}
