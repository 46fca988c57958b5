/*
 * Pairs a code with its name, and both may be null.
 */
package com.solvavan.lib_common.datamodel.localservice

data class CodeNamePair(val code:String?, val name:String?)
