/*
 * Holds a device fault's code and name, and either may be null.
 */
package com.solvavan.lib_common.datamodel.localservice

data class DeviceFault(val code: String?, val name: String?) {
}
