/*
 * Gives every repository subclass a TAG holding its runtime class name.
 */
package com.solvavan.lib_common.base.repository

abstract class BaseRepository {
    val TAG = this::class.java.simpleName
}
