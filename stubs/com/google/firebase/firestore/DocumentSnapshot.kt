// Stands in for com.google.firebase.firestore.DocumentSnapshot and QuerySnapshot of
// firebase-firestore (not served): documents read from the local store (FirebaseFirestore.kt),
// mapped onto classes by DocumentMapper.kt.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(internal val data: Map<String, Any?>?) {

    /** Null when the document does not exist. */
    fun <T> toObject(valueType: Class<T>): T? = data?.let { DocumentMapper.toObject(it, valueType) }
}

class QuerySnapshot internal constructor(private val documents: List<DocumentSnapshot>) {

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { DocumentMapper.toObject(it.data!!, clazz) }
}
