/*
 * Holds three flags describing an authenticated user, with no behaviour attached.
 */
package com.valdarix.fling.feature.auth

data class AuthUser(
    val isCreated: Boolean,
    val isNewUser: Boolean,
    val isAnonymous: Boolean
)
