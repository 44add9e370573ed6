/*
 * Resolves the app's language code and applies it to the default locale and the context
 * configuration. A code saved in local storage wins; with none saved, the resource code is used if
 * it is supported, otherwise English. Codes like "pt-BR" or "pt_BR" are split into language and
 * country to build a Locale. Both flows recompute on every emission of the saved-code flow.
 */
package com.valdarix.fling.domain.usecase

import android.content.Context
import android.content.res.Configuration
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.feature.localization.Language
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocaleUseCase @Inject constructor(
  @ApplicationContext val context: Context,
  private val localStorage: AppLocalStorage,
) {

  // Field-injected and resolved lazily on first use
  @Inject
  lateinit var audioPlayerManager: Lazy<AudioPlayerManager>

  fun getLanguageCodeFlow(): Flow<String> = flow {
    localStorage.savedLangCodeFlow.collect {
      // Emits the resolved code rather than the raw stored value, so an empty saved code still
      // yields the resource or English fallback.
      emit(getLanguageCode())
    }
  }

  fun getLanguageCode(): String {
    val savedLocale: String? = getSavedLocale()
    // Null and empty both count as nothing saved.
    return if (savedLocale.isNullOrEmpty()) {
      return if (checkSupportedLanguage()) {
        getCurrentLanguageCode()
      } else {
        Languages.ENGLISH.languageCode
      }
    } else {
      savedLocale
    }
  }

  fun getCurrentLanguageCode(): String = context.getString(R.string.language_code)

  fun updateLanguage(languageCode: String) {
    // Audio stops before the code is saved and the locale is switched.
    audioPlayerManager.get().shutDown()
    saveNewLocale(languageCode)
    updateLanguageOnDevice(languageCode)
  }

  private fun updateLanguageOnDevice(language: String) {
    // For example "pt-BR" gives Locale("pt", "BR"), and "en" gives Locale("en", "") with an empty
    // country.
    Locale.setDefault(Locale(getLanguageCode(language), getCountry(language)))
    updateResources(language)
  }

  private fun updateResources(language: String): Context {
    val locale = Locale(getLanguageCode(language), getCountry(language))
    Locale.setDefault(locale)
    val configuration = context.resources.configuration
    // Mutates the configuration object read from the resources, then derives a context from it.
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return context.createConfigurationContext(configuration)
  }

  fun getFullNameLanguage(language: String): String {
    val languageCode = getLanguageCode()
    // Sets the default locale to the app's resolved language so displayName is rendered in it; for
    // example "en" shows as "Englisch" when "de" is active.
    Locale.setDefault(Locale(getLanguageCode(languageCode), getCountry(languageCode)))
    return Locale(getLanguageCode(language), getCountry(language)).displayName
  }

  fun getLanguageCode(language: String): String = when {
    language.contains(SEPARATOR_LANGUAGE_COUNTRY) -> language.split(SEPARATOR_LANGUAGE_COUNTRY).first()
    language.contains(SEPARATOR_LANGUAGE_COUNTRY_SECOND) -> language.split(SEPARATOR_LANGUAGE_COUNTRY_SECOND).first()
    else -> language
  }

  fun getCountry(language: String): String = when {
    // The hyphen is tested first, so "zh-Hans_CN" yields language "zh" and country "Hans_CN".
    language.contains(SEPARATOR_LANGUAGE_COUNTRY) -> language.split(SEPARATOR_LANGUAGE_COUNTRY).last()
    language.contains(SEPARATOR_LANGUAGE_COUNTRY_SECOND) -> language.split(SEPARATOR_LANGUAGE_COUNTRY_SECOND).last()
    else -> EMPTY_COUNTRY_CODE
  }

  fun getAllLanguages(): Flow<List<Language>> = flow {
    localStorage.savedLangCodeFlow.collect {
      val languages = Languages.entries.map {
        val languageCode = it.languageCode
        Language(getFullNameLanguage(languageCode), languageCode)
      }
      emit(languages)
    }
  }

  fun getCurrentLocale(): Locale = Locale.getDefault()

  fun checkSupportedLanguage(): Boolean {
    val currentLanguageCode = getCurrentLanguageCode()
    val supportedLanguagesCode = Languages.entries.map { it.languageCode }
    // This is an exact match, so a resource code "pt-BR" only matches an entry "pt-BR", not "pt".
    return currentLanguageCode in supportedLanguagesCode
  }

  private fun saveNewLocale(languageCode: String) {
    localStorage.savedLangCode = languageCode
  }

  fun getSavedLocale() = localStorage.savedLangCode

  companion object {
    const val SEPARATOR_LANGUAGE_COUNTRY = "-"
    const val SEPARATOR_LANGUAGE_COUNTRY_SECOND = "_"
    const val EMPTY_COUNTRY_CODE = ""
  }
}
