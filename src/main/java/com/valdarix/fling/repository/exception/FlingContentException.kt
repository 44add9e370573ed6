package com.valdarix.fling.repository.exception

/**
 * Thrown when content the app asks for (a book, a chat) is not in the catalogue.
 */
class FlingContentException(message: String) : Exception(message)
