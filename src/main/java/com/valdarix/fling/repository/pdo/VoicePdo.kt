package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * voices/{id}: a narrator voice a book may be listened in, with a sample to hear.
 */
@IgnoreExtraProperties
data class VoicePdo(
    val id: String = "",
    val title: String = "",
    val picture: String = "",
    val sample: String = "",
)
