/*
 * Singleton click handler that does nothing; one instance serves every use.
 */
package com.jaldenor.pages.repairordercreate

import android.view.View

internal object ShowWorkOrderChangedRecordNoOpClick : (View) -> Unit {
    override fun invoke(view: View) {
        //空操作
    }
}
