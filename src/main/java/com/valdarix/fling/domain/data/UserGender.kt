package com.valdarix.fling.domain.data

enum class UserGender(val id: String) {
    Female("female"),
    Male("male"),
    NonBinary("nonbinary");

    companion object {
        /**
         * An unknown or missing id gives NonBinary.
         */
        fun fromId(id: String?): UserGender = values().firstOrNull { it.id == id } ?: NonBinary
    }
}
