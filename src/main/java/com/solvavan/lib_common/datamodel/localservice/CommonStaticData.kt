/*
 * Nullable value and key pair in which value comes first in the constructor.
 */
package com.solvavan.lib_common.datamodel.localservice

data class CommonStaticData(val value:String?, val key:String?)
