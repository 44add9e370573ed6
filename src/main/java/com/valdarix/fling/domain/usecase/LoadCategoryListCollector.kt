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
     * The try covers both the mapping and the downstream emit. Errors thrown by the upstream flow
     * never reach this collector.
     */
    override suspend fun emit(value: List<BookCategory>) = try {
        val response = value.map { category ->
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

        collector.emit(response)
    } catch (e: Exception) {
        // If emitting the success response throws, the same collector receives an Error as well.
        collector.emit(Response.Error(e))
    }
}
