package com.solvavan.lib_common.ktx.android.widget

import android.annotation.SuppressLint
import android.widget.CompoundButton
import com.solvavan.lib_common.component.log.LOGG

private const val TAG = "CompoundButtonKtx"
@SuppressLint("SoonBlockedPrivateApi")
fun CompoundButton.setCheckStateWithOutNotify(
    isChecked: Boolean
) {
    // The listener is read by reflection since there is no public getter. If that fails, the
    // listener is left in place and this change is reported to it.
    val onCheckedChangeListener = try {
        val field = CompoundButton::class.java.getDeclaredField("mOnCheckedChangeListener")
        field.isAccessible = true
        (field.get(this) as? CompoundButton.OnCheckedChangeListener).apply {
            try {
                LOGG.d(TAG, "setCheckStateWithOutNotify: $this")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        this.isChecked = isChecked
        return
    }
    // Removing the listener first keeps the isChecked change from firing the callback.
    this.setOnCheckedChangeListener(null)
    this.isChecked = isChecked
    this.setOnCheckedChangeListener(onCheckedChangeListener)
}
