/*
 * Holds a work order's mutable text fields, each defaulting to an empty string, so an instance can
 * be built with no arguments.
 */
package com.solvavan.lib_common.datamodel.localservice

data class NoAppointmentWorkOrderDto(
    var id: String = "",
    var fault: String = "",
    var deviceName: String = "",
    var name: String = "",
    var deviceNumber: String = "",
    var phone: String = "",
    var faultDetail: String = "",
    var resolvent: String = "",
    var materialImage: String = "")
