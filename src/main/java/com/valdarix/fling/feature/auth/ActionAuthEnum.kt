/*
 * Names three auth-related actions: logging out, deleting an account, and an existing account.
 */
package com.valdarix.fling.feature.auth

enum class ActionAuthEnum {
    LOG_OUT,
    DELETE_ACCOUNT,
    EXISTING_ACCOUNT
}
