/*
 * Exposes the receiver as an AppCompatActivity property, named thisActivity for Java.
 */
package com.solvavan.lib_common.ktx.android.app

import androidx.appcompat.app.AppCompatActivity

@get:JvmName("thisActivity")
val AppCompatActivity.thisActivity: AppCompatActivity
    get() = this
