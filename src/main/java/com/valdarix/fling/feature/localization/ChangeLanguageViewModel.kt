/*
 * Exposes the language list and the current language code as LiveData built from LocaleUseCase
 * flows. It tracks the language the user has picked but not yet saved. The save button is enabled
 * only while that pick differs from the current code. Saving logs the old and new codes before
 * asking the use case to store the new one.
 */
package com.valdarix.fling.feature.localization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.analytics.setUserLanguage
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.Languages
import com.valdarix.fling.domain.usecase.LocaleUseCase
import javax.inject.Inject

class ChangeLanguageViewModel @Inject constructor(
    private val localeUseCase: LocaleUseCase,
    val localStorage: AppLocalStorage,
    val analytics: FlingAnalitycs
) : ViewModel() {

    val languages: LiveData<List<Language>> = localeUseCase.getAllLanguages().asLiveData()
    val currentLanguage: LiveData<String> = localeUseCase.getLanguageCodeFlow().asLiveData()
    val enableSaveButton = MutableLiveData(false)
    /**
     * A LiveData made by asLiveData holds no value until it is observed, so at construction this
     * normally falls back to English.
     */
    private var selectedLanguageCode: String = currentLanguage.value ?: Languages.ENGLISH.languageCode

    fun selectLanguage(languageCode: String) {
        selectedLanguageCode = languageCode
        updateStateSaveButton(languageCode)
    }

    private fun updateStateSaveButton(languageCode: String) {
        // With current "en", picking "en" disables save and picking "fr" enables it. If current
        // has no value yet, any pick enables it.
        enableSaveButton.value = languageCode != currentLanguage.value
    }

    fun updateLanguage(source: String) {
        // Must come before the update, because reportEvents reads getLanguageCode() as the
        // previous language.
        reportEvents(source)
        localeUseCase.updateLanguage(selectedLanguageCode)
    }

    private fun reportEvents(source: String)
    {
        analytics.logEvent(AnalyticsEvent.LanguageChanged(source, localeUseCase.getLanguageCode(), selectedLanguageCode))
        analytics.setUserLanguage(selectedLanguageCode)
    }

}
