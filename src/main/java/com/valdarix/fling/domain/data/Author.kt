package com.valdarix.fling.domain.data

/**
 * A book's author or voice actor. type is "text" for an author; any other type is a voice actor.
 */
data class Author(
    val id: String,
    val name: String,
    val picture: String,
    val type: String,
    val info: String? = null,
    val books: List<String> = emptyList()
) {
    fun isText() = type == "text"
    fun isAudio() = !isText()

    /** Where authors are joined into text, an author reads as its name. */
    override fun toString() = name
}
