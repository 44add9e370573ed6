/*
 * Turns an incoming Uri into a deferred action chosen from a map of link templates to callbacks.
 * If the link's host equals the configured host, templates are matched segment by segment, and
 * "{name}" segments capture values. Any other host takes a looser path, where a template's first
 * segment is read as a host and its second as an optional placeholder. Both paths merge the
 * captured values with the Uri's query parameters and pass them to the callback only when the
 * returned Runnable runs.
 */
package com.valdarix.fling.deeplink

import android.net.Uri

class FlingDeepLinkMatcher(private val linkHost: String, private val linkToActionMap: Map<FlingDeepLink, (Map<String, String>) -> Unit>) {

    /**
     * Function to map link to its suitable action by comparing segments + query queryParameters(if any)
     */
    fun matchDeepLinkToAction(link: Uri): Runnable? {
        // Check if requested host is fling and parse deeplink using the fling deep link object
        if (linkHost == link.host) {
            // extract segments from link
            val linkSegments: List<String> = link.pathSegments
            val foundLink = findLinkBySegments(linkSegments)
            if (foundLink != null) {
                val action = foundLink.first
                val queryParameters = foundLink.second.toMutableMap()
                link.queryParameterNames.forEach { key ->
                    link.getQueryParameter(key)?.let { value ->
                        queryParameters[key] = value
                    }
                }
                return Runnable { action(queryParameters) }
            }
        } else {
            // check if requested host is other than fling and parse deeplink like adjust or any other parser
            val foundLink = parseDeepLinkForAdjust(link)
            if (foundLink != null) {
                val action = foundLink.first
                val queryParameters = foundLink.second.toMutableMap()
                link.queryParameterNames.forEach { key ->
                    link.getQueryParameter(key)?.let { value ->
                        queryParameters[key] = value
                    }
                }
                return Runnable { action(queryParameters) }
            }
        }
        return null
    }

    /**
     * Takes the first key in the map's iteration order whose segment count equals the link's and
     * whose literal segments match exactly. For example, [video, {id}] against /video/42 yields
     * id=42, while /video/42/x fails on length.
     */
    private fun findLinkBySegments(linkSegments: List<String>): Pair<(Map<String, String>) -> Unit, Map<String, String>>? {
        val queryParameters: MutableMap<String, String> = mutableMapOf()
        val foundLink: FlingDeepLink? = linkToActionMap.keys.find { deepLink: FlingDeepLink ->
            queryParameters.clear()
            val isLinkFound = deepLink.segments.size == linkSegments.size
            if (isLinkFound) {
                deepLink.segments.forEachIndexed { index, segment ->
                    // Check if the segment is a query parameter
                    if (segment.startsWith("{") and segment.endsWith("}")) {
                        val queryParamName = segment.substring(1, segment.length - 1)
                        queryParameters[queryParamName] = linkSegments[index]
                    } else {
                        // If not, check if the uri segment matches action template
                        if (segment != linkSegments[index]) return@find false
                    }
                }
                return@find true
            }
            return@find false
        }

        return foundLink?.let {
            Pair(linkToActionMap[it]!!, queryParameters)
        }
    }

    /**
     * Only the link's first path segment is examined. The template's first segment must be
     * non-empty and equal to the link host, and the template's second segment and the link's first
     * path segment must be both present or both absent.
     */
    private fun parseDeepLinkForAdjust(link: Uri): Pair<(Map<String, String>) -> Unit, Map<String, String>>? {
        val queryParameters: MutableMap<String, String> = mutableMapOf()
        val host = link.host
        val adjustDepLinkSegments: List<String> = link.pathSegments
        val firstSegment: String? = adjustDepLinkSegments.firstOrNull()

        val foundLink: FlingDeepLink? = linkToActionMap.keys.find { deepLink ->
            val deepLinkHost: String? = deepLink.segments.getOrNull(0)
            val deepLinkFirstSegment: String? = deepLink.segments.getOrNull(1)

            val isHostFound = deepLinkHost?.isNotEmpty() == true && host == deepLinkHost
            val isFirstSegment = deepLinkFirstSegment.isNullOrEmpty() == firstSegment.isNullOrEmpty()

            if (isHostFound && isFirstSegment) {
                if (deepLinkFirstSegment?.isNotEmpty() == true) {
                    if (firstSegment.isNullOrEmpty()) {
                        //home page {https://appsflyer.com}
                    } else {
                        // Drops the first and last characters as braces, so "{page}" with path
                        // /shop stores page=shop.
                        val queryParamName = deepLinkFirstSegment.substring(1, deepLinkFirstSegment.length - 1)
                        queryParameters[queryParamName] = firstSegment
                    }
                }
                return@find true
            }
            return@find false
        }

        return foundLink?.let {
            Pair(linkToActionMap[it]!!, queryParameters)
        }
    }
}
