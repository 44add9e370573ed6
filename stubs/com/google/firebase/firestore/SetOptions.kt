// Stands in for com.google.firebase.firestore.SetOptions of firebase-firestore (not served):
// merge() merges the given data into the stored document; mergeFields(list) writes only the
// listed (dot-separated) field paths of the given data.
package com.google.firebase.firestore

class SetOptions private constructor(internal val merge: Boolean, internal val fields: List<String>?) {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true, null)

        @JvmStatic
        fun mergeFields(fields: List<String>): SetOptions = SetOptions(true, fields.toList())
    }
}
