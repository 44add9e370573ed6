// Stands in for com.google.firebase.firestore.FirebaseFirestore of firebase-firestore (not served):
// a small document store kept in memory for the life of the process, one per FirebaseApp.
//
// Seed: each store starts with the documents of a JSON file. The system property
// `fling.firestore.seed` names the file; when it is unset, `stubs/seed/firestore.json` is read
// relative to the working directory (the repository root for `mvn` and the start command), and
// when that file is absent too the store starts empty. The file is one JSON object of document
// paths to field maps, e.g. {"books/b1": {"title": "..."}, "books/b1/voices/female": {...}}.
// Whole JSON numbers become Long, others Double; an object {"$timestamp": "2024-05-01T10:00:00Z"}
// becomes a Timestamp; the text `${seedDir}` in a string becomes the absolute folder of the seed
// file, so "file://${seedDir}/media/ep1.mp3" names a file shipped beside the seed.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.time.Instant
import java.util.TreeMap

class FirebaseFirestore private constructor(internal val store: DocumentStore) {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    fun batch(): WriteBatch = WriteBatch(this)

    companion object {
        const val SEED_PROPERTY = "fling.firestore.seed"
        private const val DEFAULT_SEED = "stubs/seed/firestore.json"
        private val instances = HashMap<String, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore = synchronized(instances) {
            instances.getOrPut(app.name) { FirebaseFirestore(DocumentStore(loadSeed())) }
        }

        @Suppress("UNCHECKED_CAST")
        private fun loadSeed(): Map<String, Map<String, Any?>> {
            val file = File(System.getProperty(SEED_PROPERTY) ?: DEFAULT_SEED)
            if (System.getProperty(SEED_PROPERTY) == null && !file.isFile) return emptyMap()
            val seedDir = file.absoluteFile.parentFile.path
            val root = file.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }.asJsonObject
            return root.entrySet().associate { (path, fields) -> path to fromJson(fields, seedDir) as Map<String, Any?> }
        }

        private fun fromJson(e: JsonElement, seedDir: String): Any? = when {
            e.isJsonNull -> null
            e.isJsonObject -> e.asJsonObject.let { o ->
                if (o.size() == 1 && o.has("\$timestamp")) Timestamp(java.util.Date.from(Instant.parse(o.get("\$timestamp").asString)))
                else o.entrySet().associateTo(LinkedHashMap()) { (k, v) -> k to fromJson(v, seedDir) }
            }
            e.isJsonArray -> e.asJsonArray.map { fromJson(it, seedDir) }
            e.asJsonPrimitive.isBoolean -> e.asBoolean
            e.asJsonPrimitive.isNumber -> e.asString.let { if (it.any { c -> c == '.' || c == 'e' || c == 'E' }) it.toDouble() else it.toLong() }
            else -> e.asString.replace("\${seedDir}", seedDir)
        }
    }
}

/**
 * The documents by full path, and the writes applied to them. Paths sort so that the documents of
 * a collection come in id order.
 */
internal class DocumentStore(seed: Map<String, Map<String, Any?>>) {
    private val docs = TreeMap<String, Map<String, Any?>>(seed)

    /** A set when data is given, a delete when it is null. */
    class Write(val path: String, val data: Map<String, Any?>?, val options: SetOptions?)

    @Synchronized
    fun document(path: String): Map<String, Any?>? = docs[path]

    @Synchronized
    fun collection(path: String): List<Pair<String, Map<String, Any?>>> =
        docs.tailMap("$path/").entries
            .takeWhile { it.key.startsWith("$path/") }
            .map { it.key.substring(path.length + 1) to it.value }
            .filter { '/' !in it.first }

    @Synchronized
    fun apply(writes: List<Write>) {
        for (w in writes) {
            val old = docs[w.path]
            when {
                w.data == null -> docs.remove(w.path)
                w.options == null -> docs[w.path] = resolve(w.data, null, false) as Map<String, Any?>
                w.options.fields == null -> docs[w.path] = resolve(w.data, old, true) as Map<String, Any?>
                else -> docs[w.path] = w.options.fields.fold(old ?: emptyMap()) { doc, field ->
                    val segments = field.split('.')
                    require(hasField(w.data, segments)) { "Field '$field' is specified in your field mask but not in your input data." }
                    setPath(doc, segments, resolve(valueAt(w.data, segments), valueAt(doc, segments), false))
                }
            }
        }
    }

    /** Applies FieldValue sentinels against the old value; with merge, maps merge into old maps. */
    private fun resolve(value: Any?, old: Any?, merge: Boolean): Any? = when (value) {
        is FieldValue.Increment -> increment(old, value.operand)
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { out ->
            if (merge && old is Map<*, *>) old.forEach { (k, v) -> out[k as String] = v }
            value.forEach { (k, v) -> out[k as String] = resolve(v, (old as? Map<*, *>)?.get(k), merge) }
        }
        is List<*> -> value.map { resolve(it, null, false) }
        else -> value
    }

    private fun increment(old: Any?, operand: Number): Number = when {
        old !is Number -> operand
        old is Long && operand is Long -> old + operand
        else -> old.toDouble() + operand.toDouble()
    }

    @Suppress("UNCHECKED_CAST")
    private fun setPath(doc: Map<String, Any?>, segments: List<String>, value: Any?): Map<String, Any?> =
        LinkedHashMap(doc).also { out ->
            out[segments[0]] = if (segments.size == 1) value
            else setPath(doc[segments[0]] as? Map<String, Any?> ?: emptyMap(), segments.drop(1), value)
        }

    companion object {
        /** The value at a dot-separated field path, null when absent. */
        fun valueAt(data: Map<*, *>?, segments: List<String>): Any? =
            segments.fold(data as Any?) { v, s -> (v as? Map<*, *>)?.get(s) }

        fun hasField(data: Map<*, *>, segments: List<String>): Boolean =
            segments.dropLast(1).fold(data as Any?) { v, s -> (v as? Map<*, *>)?.get(s) }
                .let { it is Map<*, *> && it.containsKey(segments.last()) }
    }
}
