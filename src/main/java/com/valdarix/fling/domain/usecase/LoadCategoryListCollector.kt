package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.repository.utils.Response

import kotlinx.coroutines.flow.FlowCollector

/** Emits Response.Success with the loaded category list or Response.Error with error data */
internal class LoadCategoryListCollector(
    private val collector: FlowCollector<Response<List<BookGroup>>>
) : FlowCollector<List<BookCategory>> {
    /**
     * The try covers only the mapping; the downstream emit happens outside it. Errors thrown by the upstream flow
     * never reach this collector.
     */
    override suspend fun emit(value: List<BookCategory>) {
        val response: Response<List<BookGroup>> = try {
            value.map { category ->
            BookGroup(
                id = category.id,
                title = category.title,
                imageRef = category.picture,
                type = BookGroupType.Category,
                color = category.color,
                overlayColor = category.overlayColor,
                books = emptyList()
            )
        }.let { Response.Success(it) }
        } catch (e: Exception) {
            // If mapping throws, the collector receives an Error instead.
            Response.Error(e)
        }

        collector.emit(response)
    }
}
