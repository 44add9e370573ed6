/*
 * Parameter keys under which the values in Params are logged.
 */
package com.valdarix.fling.feature.auth

object ParamsType {
    const val Source = "source"
    const val AccountType = "account_type"
    const val IsNew = "is_new"
}
