/*
 * Checks the fields of a support question and returns one ValidateState per checked field. The
 * question is always checked. Email and name are checked only in the cases handled below, so the
 * result holds between one and three entries, in the order question, email, name. Each field goes
 * through createValidateState, which turns a null into an empty string and sends the text to the
 * validator for its type. The public validators can also be called directly.
 */
package com.valdarix.fling.domain.usecase

import androidx.core.util.PatternsCompat

import com.valdarix.fling.feature.support.QuestionSupport
import com.valdarix.fling.feature.support.TypeField
import com.valdarix.fling.feature.support.ValidateState

import java.util.Locale

import javax.inject.Inject

class ValidateUserDataUseCase @Inject constructor(){
    companion object {
        /**
         * These length caps are compared against the raw, untrimmed length.
         */
        const val MAX_LENGTH_QUESTION = 2500
        const val MAX_LENGTH_EMAIL = 254
        const val MAX_LENGTH_NAME = 30
    }

    fun validateFields(questionSupport: QuestionSupport): List<ValidateState> {
        val validateFields = mutableListOf<ValidateState>()

        validateFields.add(
            createValidateState(TypeField.QUESTION, questionSupport.question)
        )

        // When a name is given without an email, the empty email is still checked and fails. A
        // name therefore makes the email required. When both are empty, no email entry is added.
        if (questionSupport.email.isNullOrEmpty() && questionSupport.name.isNullOrEmpty().not()
        ) {
            validateFields.add(
                createValidateState(
                    TypeField.EMAIL,
                    questionSupport.email
                )
            )
        } else if (questionSupport.email.isNullOrEmpty().not()) {
            validateFields.add(
                createValidateState(
                    TypeField.EMAIL,
                    questionSupport.email
                )
            )
        }

        // The name is checked only when it is present, so an absent name never produces an error
        // entry.
        if (questionSupport.name.isNullOrEmpty().not()) {
            validateFields.add(
                createValidateState(TypeField.NAME, questionSupport.name)
            )
        }
        return validateFields
    }

    private fun validateFieldFromType(type: TypeField, text: String): Boolean {
        return when (type) {
            TypeField.QUESTION -> validateText(text)
            TypeField.EMAIL -> validateEmail(text)
            TypeField.NAME -> validateName(text)
        }
    }

    /**
     * A null value becomes an empty string, which fails every validator.
     */
    private fun createValidateState(type: TypeField, value: String?): ValidateState {
        return ValidateState(type, validateFieldFromType(type, value ?: ""))
    }


    /**
     * The length limit is checked after the pattern match. An address that matches the pattern but
     * is 255 characters long is still rejected.
     */
    fun validateEmail(email: String) = email.isNotEmpty()
            && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
            && email.length <= MAX_LENGTH_EMAIL

    /**
     * The text must contain at least one Latin letter once lowercased. Input such as "123 ?!" is
     * not empty after trimming but still fails.
     */
    fun validateText(text: String) = text.trim().isNotEmpty()
            && ".*[a-z].*".toRegex().containsMatchIn(text.lowercase(Locale.ROOT))
            && text.length <= MAX_LENGTH_QUESTION

    /**
     * The name must not be blank after trimming. The length test uses the untrimmed string, so 31
     * characters including spaces fail.
     */
    fun validateName(name: String) = name.trim().isNotEmpty() && name.length <= MAX_LENGTH_NAME
}
