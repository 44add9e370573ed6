package com.valdarix.fling.utils

/**
 * Covers may be stored as Google Drive share links ("https://drive.google.com/file/d/ID/view" or
 * "...open?id=ID"), which serve a web page and not the picture. Such a link is turned into the
 * Drive thumbnail address of the file at the asked width; any other path is returned unchanged.
 */
object DriveCoverPathReplacer {
    private val driveFileId = Regex("""drive\.google\.com/(?:file/d/|open\?id=|uc\?(?:export=\w+&)?id=)([\w-]+)""")

    fun replace(path: String, size: Int): String {
        val id = driveFileId.find(path)?.groupValues?.get(1) ?: return path
        return "https://drive.google.com/thumbnail?id=$id&sz=w$size"
    }
}
