// Stands in for com.google.firebase.firestore.DocumentReference of firebase-firestore (not
// served): one document path of the local store (FirebaseFirestore.kt). Reads and writes apply at
// once and their Tasks are complete when returned; every Source reads the same store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, internal val path: String) {

    fun get(): Task<DocumentSnapshot> = get(Source.DEFAULT)

    fun get(source: Source): Task<DocumentSnapshot> =
        Tasks.forResult(DocumentSnapshot(firestore.store.document(path)))

    fun set(data: Any): Task<Void> = write(DocumentStore.Write(path, documentData(data), null))

    fun set(data: Any, options: SetOptions): Task<Void> = write(DocumentStore.Write(path, documentData(data), options))

    fun delete(): Task<Void> = write(DocumentStore.Write(path, null, null))

    private fun write(w: DocumentStore.Write): Task<Void> {
        firestore.store.apply(listOf(w))
        return Tasks.forResult<Void>(null)
    }

    internal companion object {
        @Suppress("UNCHECKED_CAST")
        fun documentData(data: Any): Map<String, Any?> = DocumentMapper.toDocumentValue(data) as Map<String, Any?>
    }
}

/** Stands in for com.google.firebase.firestore.WriteBatch: writes kept until commit, then applied together. */
class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = mutableListOf<DocumentStore.Write>()

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): WriteBatch = apply {
        writes += DocumentStore.Write(documentRef.path, DocumentReference.documentData(data), options)
    }

    fun commit(): Task<Void> {
        firestore.store.apply(writes.toList())
        return Tasks.forResult<Void>(null)
    }
}
