package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.repository.utils.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The topics offered in onboarding and in the preferences: the main categories.
 */
class OnboardingTopicsUseCase @Inject constructor(
    private val categoriesUseCase: CategoriesUseCase,
) {
    fun load(): Flow<Response<List<BookGroup>>> = categoriesUseCase.loadCategoryList(mainOnly = true)
}
