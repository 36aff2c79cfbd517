/*
 * Tests how RouteMeta turns a path template into a regex and reads parameters from a URI. A {name}
 * segment becomes a capture group of letters, digits, underscores and hyphens, and the whole path
 * must match. Decoded query parameters are merged over the path ones.
 */
package com.vallenix.android.router.model

import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteMetaTest {

    @Test
    fun matchesTemplateAndExtractsPathAndQueryParams() {
        val meta = RouteMeta("/cook/recipe/{recipeId}", 1, String::class.java, RouteMeta.Type.ACTIVITY)
        assertEquals("/cook/recipe/([a-zA-Z0-9_-]+)", meta.regex)
        assertTrue(meta.matchesPath("/cook/recipe/42"))
        assertFalse(meta.matchesPath("/cook/recipe/42/more"))
        // The query part with no '=' (bad) is dropped, and %20 is decoded to a space.
        val params = meta.extractParams(URI("/cook/recipe/42?from=home&title=a%20b&bad"))
        assertEquals(mapOf("recipeId" to "42", "from" to "home", "title" to "a b"), params)
        // A path that does not match the template gives an empty map, not a partial one.
        assertTrue(meta.extractParams(URI("/cook/theme/42")).isEmpty())
    }

    @Test
    fun customRegexSegmentAndQueryOverridingAPathParam() {
        // A segment written as {name:regex} uses that regex instead of the default group, so only
        // digits match here.
        val meta = RouteMeta("/cook/livelesson/weight/{weightId:\\d+}", 1, String::class.java, RouteMeta.Type.ACTIVITY)
        assertTrue(meta.matchesPath("/cook/livelesson/weight/7"))
        assertFalse(meta.matchesPath("/cook/livelesson/weight/x7"))
        // A query parameter with the same name as a path variable wins: 9 replaces 7.
        assertEquals(mapOf("weightId" to "9"), meta.extractParams(URI("/cook/livelesson/weight/7?weightId=9")))
    }

    @Test
    fun anOpaqueUriHasNoPathAndMatchesNoRoute() {
        val meta = RouteMeta("/cook/recipe/{recipeId}", 1, String::class.java, RouteMeta.Type.ACTIVITY)
        // mailto: gives an opaque java.net.URI, whose getPath is null, so there is no path to
        // match or extract from.
        assertFalse(meta.matchesUri(URI("mailto:cook@example.com")))
        assertTrue(meta.extractParams(URI("mailto:cook@example.com")).isEmpty())
    }
}
