package com.jaldenor.service

import com.solvavan.lib_common.component.route.module.ILocalService

/**
 * Has no members of its own; it serves only as the ILocalService implementation.
 */
internal class LocalServiceImpl : ILocalService
