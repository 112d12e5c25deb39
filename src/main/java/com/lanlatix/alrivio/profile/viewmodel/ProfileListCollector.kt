/*
 * Flow collector that forwards each emitted list to the view model's profileListLiveData through
 * emitDefault.
 */
package com.lanlatix.alrivio.profile.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileListCollector(
    private val model: ProfileViewModel
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        model.emitDefault(model.profileListLiveData, value)
    }
}
