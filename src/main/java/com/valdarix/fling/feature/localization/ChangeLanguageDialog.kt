/*
 * Shows a full-screen dialog where the user picks an app language from a list and saves it. The
 * view model's language list feeds the adapter. A tapped row and every emission of the stored
 * current language both go through updateStateLanguage, which marks the row in the adapter and
 * passes the code to the view model. The view model's enableSaveButton state turns the save button
 * on or off. Save hands the "source" argument to the view model, which logs the change and stores
 * the new language.
 */
package com.valdarix.fling.feature.localization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.DialogChangeLanguageBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangeLanguageDialog : Hilt_ChangeLanguageDialog() {

    @Inject
    lateinit var analytics : FlingAnalitycs

    /**
     * Keeps "unknown" when no arguments were given or they lack a "source" key.
     */
    private var source: String = "unknown"

    val viewModel by viewModels<ChangeLanguageViewModel>()

    /**
     * Lazy, so the adapter and its row-click callback are built on first use in setupView.
     */
    private val changeLanguagesAdapter by lazy { createChangeLanguagesAdapter() }
    private var binding: DialogChangeLanguageBinding? = null

    override fun getTheme(): Int = R.style.FullScreenDialogTheme
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of the fragment, so a re-created dialog logs the event again. It
        // always logs "profile" whatever source was passed.
        reportEvents()
        arguments?.let {
            source = it.getString("source", source)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChangeLanguageBinding.inflate( inflater, container, false)
        val view = binding!!.root
        setupView(binding!!)
        subscribeUi(binding!!)
        return view
    }

    private fun setupView(b: DialogChangeLanguageBinding){
        b.btnSaveLanguage.text = getString(R.string.text_save, "")

        // Allows closing even after the host has saved its state, where a plain dismiss would
        // throw.
        b.btnClose.setOnClickListener { dismissAllowingStateLoss() }

        b.btnSaveLanguage.setOnClickListener { viewModel.updateLanguage(source) }

        b.rvLanguages.adapter = changeLanguagesAdapter
    }

    private fun subscribeUi(b: DialogChangeLanguageBinding) {
        // All three observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.languages.observe(viewLifecycleOwner, Observer { languages ->
            changeLanguagesAdapter.submitList(languages)
        })

        // When the stored language is emitted, that row is shown as selected and resets the
        // pending choice, which turns the save button off.
        viewModel.currentLanguage.observe(viewLifecycleOwner, Observer {
            updateStateLanguage(it)
        })

        viewModel.enableSaveButton.observe( viewLifecycleOwner, Observer {
            b.btnSaveLanguage.setEnabled(it)
        })
    }

    /**
     * A tapped row goes through the same path as the stored language, so the highlight and the
     * save button state stay in step.
     */
    private fun createChangeLanguagesAdapter() = ChangeLanguagesAdapter { updateStateLanguage(it.languageCode) }

    private fun updateStateLanguage(languageCode: String) {
        changeLanguagesAdapter.setSelectedEpisode(languageCode)
        viewModel.selectLanguage(languageCode)
    }

    private fun reportEvents()
    {
        analytics.logEvent(AnalyticsEvent.LanguageChangeClicked("profile"))
    }
    companion object {
        /**
         * Pass the source here because the dialog reads it back from its arguments in onCreate.
         */
        fun newInstance(source: String): ChangeLanguageDialog =
            ChangeLanguageDialog().apply {
                arguments = bundleOf(
                    "source" to source
                )
            }
    }
}
