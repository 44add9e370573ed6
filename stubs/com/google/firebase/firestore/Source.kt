// Stands in for com.google.firebase.firestore.Source of firebase-firestore (not served). The local
// store has no server and no cache: every source reads the same in-memory documents.
package com.google.firebase.firestore

enum class Source { DEFAULT, SERVER, CACHE }
