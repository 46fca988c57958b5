package com.jaldenor.pages.express

import androidx.lifecycle.Observer
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.datamodel.localservice.NetworkInfoEntity
import com.solvavan.lib_common.util.couroutine.safeResume
import com.solvavan.lib_common.util.observeForever
import com.solvavan.lib_common.util.removeObserver
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until a String is posted on the "event_ExpressActivity" key. The from and to addresses
 * are passed only when they are non-null.
 */
suspend fun startChoiceExpress(from: NetworkInfoEntity? = null, to: NetworkInfoEntity? = null): String =
    suspendCoroutine { continuation ->
        navi2Activity("local_serviceactivityExpress") {
            withString(
                "eventBusCallBackKey",
                "event_ExpressActivity${System.currentTimeMillis()}"
            )
            from?.let {
                withParcelable("ADDRESS_FROM", from)
            }
            to?.let {
                withParcelable("ADDRESS_TO", to)
            }

        }

        "event_ExpressActivity".observeForever(object : Observer<String> {
            // Removes itself before resuming, so only the first value posted after this call
            // completes the suspension.
            override fun onChanged(value: String) {
                "event_ExpressActivity".removeObserver(this)
                continuation.safeResume(value)
            }
        })

    }
