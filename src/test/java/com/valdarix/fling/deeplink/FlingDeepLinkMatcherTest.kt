/*
 * Tests FlingDeepLinkMatcher on its own: how it matches a URI's path, builds the parameters, and
 * returns an action that only runs when called. Every FlingDeepLink maps to a lambda that records
 * the link and its parameters in opened.
 */
package com.valdarix.fling.deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlingDeepLinkMatcherTest {

    /**
     * A fresh list for each test, since JUnit builds a new instance per test method.
     */
    private val opened = mutableListOf<Pair<FlingDeepLink, Map<String, String>>>()

    private val matcher = FlingDeepLinkMatcher(
        "links.example",
        FlingDeepLink.values().associateWith { link -> { params: Map<String, String> -> opened += link to params } }
    )

    @Test
    fun aBookLinkOpensTheBookWithItsIdAndQuery() {
        val action = matcher.matchDeepLinkToAction(Uri.parse("https://links.example/book/b42?source=push"))!!
        assertEquals(emptyList<Any>(), opened)  // the caller runs the action, not the matcher
        action.run()
        // bookId comes from the path segment after book, and source from the query.
        assertEquals(listOf(FlingDeepLink.BookPage to mapOf("bookId" to "b42", "source" to "push")), opened)
    }

    @Test
    fun aQueryParameterOverridesAPathValueOfTheSameName() {
        matcher.matchDeepLinkToAction(Uri.parse("https://links.example/author/a1?authorId=a2"))!!.run()
        // The path gives authorId a1 and the query gives a2; a2 wins. single() also fails if the
        // action ran more or less than once.
        assertEquals(mapOf("authorId" to "a2"), opened.single().second)
    }

    @Test
    fun aPathOfAnotherLengthOrUnknownSegmentMatchesNothing() {
        // A path with a third segment or a first segment no link knows gives null rather than an
        // action.
        assertNull(matcher.matchDeepLinkToAction(Uri.parse("https://links.example/book/b42/extra")))
        assertNull(matcher.matchDeepLinkToAction(Uri.parse("https://links.example/nowhere")))
    }
}
