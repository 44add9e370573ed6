// Stands in for the mapping annotations of firebase-firestore (not served):
// com.google.firebase.firestore.IgnoreExtraProperties and PropertyName. The local store's mapper
// (DocumentMapper.kt) reads PropertyName from a field or its getter/setter; document fields that
// no property takes are always skipped, so IgnoreExtraProperties only marks the class.
package com.google.firebase.firestore

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreExtraProperties

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class PropertyName(val value: String)
