// Stands in for com.google.firebase.firestore.FirebaseFirestoreException of firebase-firestore
// (not served): the failure type the app catches around Firestore reads.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String) : FirebaseException(message)
