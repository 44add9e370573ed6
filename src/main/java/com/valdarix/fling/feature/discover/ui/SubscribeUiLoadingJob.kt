/*
 * Collects the view model's loading flag and, on each value, calls changeUiState with it and
 * whether the soon book list has entries, a null list counting as empty.
 */
package com.valdarix.fling.feature.discover.ui

import com.valdarix.fling.databinding.FragmentDiscoverBinding

class SubscribeUiLoadingJob(private val fragment: DiscoverFragment, private val binding: FragmentDiscoverBinding) {
    suspend operator fun invoke() {
        fragment.viewModel.isLoadingFutureRelease.collect {
            fragment.changeUiState(
                binding,
                it,
                !(fragment.viewModel.soonBookList.value?.isEmpty()
                    ?: true)
            )
        }
    }
}
