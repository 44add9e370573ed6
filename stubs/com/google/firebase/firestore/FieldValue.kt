// Stands in for com.google.firebase.firestore.FieldValue of firebase-firestore (not served):
// increment(n) adds n to the stored number when the write is applied (a missing or non-numeric
// field becomes n).
package com.google.firebase.firestore

abstract class FieldValue internal constructor() {

    internal class Increment(val operand: Number) : FieldValue()

    companion object {
        @JvmStatic
        fun increment(l: Long): FieldValue = Increment(l)

        @JvmStatic
        fun increment(l: Double): FieldValue = Increment(l)
    }
}
