// Stands in for com.google.firebase.firestore.Query of firebase-firestore (not served): a query on
// one collection of the local store (FirebaseFirestore.kt). Documents come in id order unless
// ordered; orderBy leaves out documents without the field, as Firestore does; whereGreaterThan
// keeps documents whose field is of the value's kind (numbers, strings, timestamps, booleans) and
// greater. get() answers at once from the store, whatever the Source.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orders: List<Pair<List<String>, Direction>> = emptyList(),
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereGreaterThan(field: String, value: Any): Query {
        val segments = field.split('.')
        val operand = DocumentMapper.toDocumentValue(value)
        return Query(firestore, collectionPath, filters + { data: Map<String, Any?> ->
            (compare(DocumentStore.valueAt(data, segments), operand) ?: 0) > 0
        }, orders)
    }

    fun orderBy(field: String, direction: Direction): Query =
        Query(firestore, collectionPath, filters, orders + (field.split('.') to direction))

    fun get(): Task<QuerySnapshot> = get(Source.DEFAULT)

    fun get(source: Source): Task<QuerySnapshot> {
        var docs = firestore.store.collection(collectionPath)
            .filter { (_, data) -> filters.all { it(data) } && orders.all { DocumentStore.hasField(data, it.first) } }
        for ((segments, direction) in orders.asReversed()) {
            val byField = Comparator<Pair<String, Map<String, Any?>>> { a, b ->
                order(DocumentStore.valueAt(a.second, segments), DocumentStore.valueAt(b.second, segments))
            }
            docs = docs.sortedWith(if (direction == Direction.DESCENDING) byField.reversed() else byField)
        }
        return Tasks.forResult(QuerySnapshot(docs.map { DocumentSnapshot(it.second) }))
    }

    private companion object {
        /** Null when the two values are of different kinds. */
        fun compare(a: Any?, b: Any?): Int? = when {
            a is Long && b is Long -> a.compareTo(b)
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            a is Timestamp && b is Timestamp -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            else -> null
        }

        /** Firestore's order of kinds: null, booleans, numbers, timestamps, strings, lists, maps. */
        fun rank(v: Any?): Int = when (v) {
            null -> 0
            is Boolean -> 1
            is Number -> 2
            is Timestamp -> 3
            is String -> 4
            is List<*> -> 5
            else -> 6
        }

        fun order(a: Any?, b: Any?): Int = rank(a).compareTo(rank(b)).takeIf { it != 0 } ?: compare(a, b) ?: 0
    }
}

/** Stands in for com.google.firebase.firestore.CollectionReference: a query on all its documents. */
class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$collectionPath/$documentPath")
}
