/*
 * Holds a category banner's title, subtitle, optional image and colors; every field has a default,
 * so no arguments are needed.
 */
package com.valdarix.fling.repository.pdo

data class CategoryBannerPdo(
		val title: String = "",
		val subtitle: String = "",
		val image: String? = null,
		val colors: String? = null) {}
