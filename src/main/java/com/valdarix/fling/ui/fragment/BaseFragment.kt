package com.valdarix.fling.ui.fragment

/**
 * The base of the app's screens that show their own toolbar (home, book, search, chats, ...).
 */
abstract class BaseFragment : ToolbarHostingFragment()
