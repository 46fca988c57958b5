/*
 * Activity helpers for launching screens, showing toasts from any thread and reading launch
 * extras. A property delegate resolves its extra key on first access and caches the value lazily.
 * The value is read through Intent.get, which reaches into the extras Bundle's private map using
 * the reflective handles prepared in IntentFieldMethod.
 */
package com.solvavan.lib_common.ktx.android.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val Activity.TAG: String get() = javaClass.simpleName

/**
 * The block runs on the new Intent before launch, so any extras it puts are delivered to T.
 */
inline fun <reified T : Activity> Activity.startActivity(noinline intentPutBlock: ((Intent) -> Unit)? = null) {
    startActivity(Intent(this, T::class.java).also {
        intentPutBlock?.invoke(it)
    })
}

/**
 * 显示吐丝，增加了线程切换操作，避免在非主线程吐丝导致崩溃
 */
private fun Activity.showToast(text: String, isShowLong: Boolean = false) {
    // Toasts directly on the main thread; from any other thread it posts the toast through a new
    // Main-dispatcher coroutine.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(this, text, if (isShowLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            .show()
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(this@showToast, text, if (isShowLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
                .show()
        }
    }
}

/**
 * 获取 [Activity] 启动时传入的参数值
 */
inline fun <reified T> Activity.intentParamsDelegate(intentKey: String? = null, defaultValue: T? = null): ReadOnlyProperty<Activity, T?> {
    return object : ReadOnlyProperty<Activity, T?> {
        var paramName: String? = null

        /**
         * The lazy read uses paramName, so getValue must set it first; the first read fixes the
         * value, and later changes to the intent are not seen.
         */
        private val cachedValue: T? by lazy {
            // Falls back to defaultValue when the key is absent or its stored value is null.
            intent[paramName!!] ?: defaultValue
        }

        override fun getValue(thisRef: Activity, property: KProperty<*>): T? {
            if (paramName == null) {
                // An explicit key wins; otherwise the property name is the key, e.g. val orderId
                // by intentParamsDelegate<String>() reads the extra "orderId".
                paramName = intentKey ?: property.name
            }
            Log.d(TAG, "getValue: $cachedValue")
            return cachedValue
        }
    }
}

/**
 * 获取 Intent 中 key 对应的值，取值失败时返回 null
 */
operator fun <O> Intent.get(key: String): O? {
    return try {
        val extras = IntentFieldMethod.mExtras.get(this) as Bundle
        // Unparcels first so the private map holds the entries before it is read.
        IntentFieldMethod.unparcel.invoke(extras)
        @Suppress("UNCHECKED_CAST")
        val map = IntentFieldMethod.mMap.get(extras) as Map<String?, O?>
        // The cast is unchecked, so a wrong O only fails where the caller uses the value.
        map[key]
    } catch (e: Exception) {
        // Any failure, such as missing extras or unset reflection handles, yields null.
        null
    }
}

fun AppCompatActivity.getThisActivity(): AppCompatActivity {
    return this
}
