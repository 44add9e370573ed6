package com.valdarix.fling.deeplink

/**
 * Deep link to the action it runs; the action gets the link's path values by placeholder name.
 */
typealias PathParamsCallbackMap = Map<FlingDeepLink, (Map<String, String>) -> Unit>
