// Part of the local stand-in for firebase-firestore (not served): maps stored document data onto
// the app's document classes and back, by reflection.
// Reading: the class is built through its no-argument constructor (a Kotlin class whose
// parameters all have defaults has one), then each non-static field whose document name is in the
// data is set (private and final fields included); absent fields keep their defaults and extra
// document fields are skipped. A field's document name is its @PropertyName (on the field, getter
// or setter) or else its own name. Numbers are converted to the field's type, Timestamp <-> Date,
// enums by name, lists and maps element by element, nested maps onto nested classes.
// Writing: objects become maps of their fields by the same names; Int/Long become Long,
// Float/Double become Double, Date becomes Timestamp, enums their name.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object DocumentMapper {

    fun <T> toObject(data: Map<String, Any?>, type: Class<T>): T {
        val ctor = type.getDeclaredConstructor().apply { isAccessible = true }
        val obj = ctor.newInstance()
        for (field in fieldsOf(type)) {
            val name = documentName(field)
            if (!data.containsKey(name)) continue
            val value = convert(data[name], field.genericType)
            if (value == null && field.type.isPrimitive) continue
            field.isAccessible = true
            field.set(obj, value)
        }
        return obj
    }

    fun toDocumentValue(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp, is FieldValue -> value
        is Float, is Double -> (value as Number).toDouble()
        is Number -> value.toLong()
        is Char -> value.toString()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { it.key.toString() to toDocumentValue(it.value) }
        is Iterable<*> -> value.map { toDocumentValue(it) }
        is Array<*> -> value.map { toDocumentValue(it) }
        else -> fieldsOf(value.javaClass).associate { field ->
            field.isAccessible = true
            documentName(field) to toDocumentValue(field.get(value))
        }
    }

    private fun fieldsOf(type: Class<*>): List<Field> {
        val fields = mutableListOf<Field>()
        var c: Class<*>? = type
        while (c != null && c != Any::class.java) {
            c.declaredFields.filterTo(fields) {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) &&
                    !it.isSynthetic && '$' !in it.name
            }
            c = c.superclass
        }
        return fields
    }

    private fun documentName(field: Field): String {
        field.getAnnotation(PropertyName::class.java)?.let { return it.value }
        val name = field.name
        val cap = name.replaceFirstChar { it.uppercaseChar() }
        val accessors = setOf("get$cap", "is$cap", "set$cap", name, "set" + name.removePrefix("is"))
        return field.declaringClass.declaredMethods
            .firstOrNull { it.name in accessors && it.isAnnotationPresent(PropertyName::class.java) }
            ?.getAnnotation(PropertyName::class.java)?.value ?: name
    }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> rawClass(type.upperBounds[0])
        else -> Any::class.java
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.get(index)
            ?.let { if (it is WildcardType) it.upperBounds[0] else it } ?: Any::class.java

    @Suppress("UNCHECKED_CAST")
    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw = rawClass(if (type is WildcardType) type.upperBounds[0] else type)
        return when {
            raw == Any::class.java -> value
            raw == String::class.java -> value as? String ?: value.toString()
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> (value as Number).toInt()
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> (value as Number).toLong()
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (value as Number).toDouble()
            raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (value as Number).toFloat()
            raw == Short::class.javaPrimitiveType || raw == Short::class.javaObjectType -> (value as Number).toShort()
            raw == Boolean::class.javaPrimitiveType || raw == Boolean::class.javaObjectType -> value as Boolean
            raw == Timestamp::class.java -> if (value is Date) Timestamp(value) else value as Timestamp
            raw == Date::class.java -> (value as Timestamp).toDate()
            raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value.toString() }
            List::class.java.isAssignableFrom(raw) || raw == Collection::class.java || raw == Iterable::class.java ->
                (value as List<Any?>).map { convert(it, typeArgument(type, 0)) }
            Set::class.java.isAssignableFrom(raw) ->
                (value as List<Any?>).mapTo(LinkedHashSet()) { convert(it, typeArgument(type, 0)) }
            Map::class.java.isAssignableFrom(raw) ->
                (value as Map<String, Any?>).mapValuesTo(LinkedHashMap()) { convert(it.value, typeArgument(type, 1)) }
            value is Map<*, *> -> toObject(value as Map<String, Any?>, raw)
            else -> throw RuntimeException("Could not map ${value.javaClass.name} onto ${raw.name}")
        }
    }
}
