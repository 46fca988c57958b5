/*
 * Holds one material row with a mutable selection count and writes it to an Android Parcel.
 * writeToParcel and createFromParcel must keep the same field order. Each nullable Int is stored
 * as a 0/1 presence flag, followed by its value only when the flag is 1.
 */
package com.solvavan.lib_common.datamodel.localservice

import android.os.Parcel
import android.os.Parcelable

data class StandbyInventoryEntity (
    val materialId: Int?,
    val materialName: String?,
    val total: Int?,
    var isRecovery: Int?,
    var isWriteOff: Int,
    var selectCount: Int = 0) : Parcelable {

    /**
     * Only an explicit 1 counts, so null or any other value reads as not recovered.
     */
    fun isRecovered() = isRecovery != null && isRecovery == 1

    fun isWrittenOff() = isWriteOff == 1

    companion object CREATOR : Parcelable.Creator<StandbyInventoryEntity> {
        override fun createFromParcel(parcel: Parcel): StandbyInventoryEntity {
            // Kotlin evaluates arguments left to right, so each readInt takes the next slot in
            // write order. For example, flag 1 followed by 7 gives materialId 7, while flag 0
            // gives null and reads no value.
            return StandbyInventoryEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StandbyInventoryEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (materialId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(materialId)
        }
        parcel.writeString(materialName)
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        if (isRecovery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isRecovery!!)
        }
        parcel.writeInt(isWriteOff)
        parcel.writeInt(selectCount)
    }

}
