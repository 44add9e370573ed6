/*
 * Shows a full-screen dialog for editing preferences, with one tab and page for each entry in the
 * view model's preferences list. When the view is created, the code builds the binding, fills the
 * pager, links the tabs to it, and starts listening for saves. Both the pager adapter and the tab
 * titles index the same list, so a tab position always matches its page. Analytics events are sent
 * when the screen opens and when the gender, spiciness or themes page is selected. A success
 * snackbar appears each time the view model's saved state emits true.
 */
package com.valdarix.fling.feature.edit_preferences

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogEditPreferencesBinding
import com.valdarix.fling.feature.edit_preferences.entities.TypePreference
import com.valdarix.fling.feature.parent_mode.reportEvent
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.utils.dpToPxInt
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class EditPreferencesFragment : Hilt_EditPreferencesFragment() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * Scoped to this fragment, so the preferences list and saved state belong to this dialog.
     */
    val viewModel: EditPreferencesViewModel by viewModels()

    private var binding: DialogEditPreferencesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.reportEvent(EventNames.ProfilePreferencesClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The setup methods get the binding as an argument because the field is still null inside
        // apply and is only assigned after apply returns.
        binding = DialogEditPreferencesBinding.inflate(inflater).apply {
            setupUi(this)
            subscribeUi(this)
        }
        return requireNotNull(binding).root
    }

    private fun setupUi(binding: DialogEditPreferencesBinding) {
        setupListeners(binding)
        setupAdapter(binding)
        // Runs after setupAdapter on purpose: TabLayoutMediator.attach throws if the pager has no
        // adapter yet.
        updateTabTitle(binding)
    }

    private fun subscribeUi(binding: DialogEditPreferencesBinding) {
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED, so requireView in the
            // collector is reached only while a view exists.
            viewModel.savedState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { isSaved ->
                    if (isSaved) {
                        FlingSnackbar(requireView()).showSuccess(resources.getString(R.string.edit_prefs_screen_snack_saved))
                    }
                }
        }
    }

    private fun setupListeners(binding: DialogEditPreferencesBinding) {
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.viewPagerEditPreferences.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The position indexes viewModel.preferences, the same list given to the adapter.
            // Selecting page 0 reports the event for whatever type is first in that list.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (viewModel.preferences[position].typePreference) {
                    TypePreference.GENDER -> {
                        analytics.reportEvent(EventNames.ProfilePreferencesGenderTabClicked)
                    }
                    TypePreference.SPICINESS -> {
                        analytics.reportEvent(EventNames.ProfilePreferencesSpicinessClicked)
                    }
                    TypePreference.THEMES -> {
                        analytics.reportEvent(EventNames.ProfilePreferencesTopicsClicked)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun updateTabTitle(binding: DialogEditPreferencesBinding) {
        TabLayoutMediator(
            binding.tabsEditPreferences,
            binding.viewPagerEditPreferences
        ) { tab, position ->
            with(viewModel.preferences[position]) {
                tab.text = getTitleWithIcon(title, icon)
            }
        }.attach()
    }

    private fun setupAdapter(binding: DialogEditPreferencesBinding) {
        binding.viewPagerEditPreferences.adapter =
            PreferencesAdapter(this, viewModel.preferences)
    }

    /**
     * Builds a tab label with an icon before the text. For a title "Topics", the text is "
     * Topics". The span covers index 0 only, so the first space is drawn as the 15dp-square icon
     * and the second space stays as a gap before the word.
     */
    private fun getTitleWithIcon(title: String, iconId: Int): SpannableString {

        val iconDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), iconId)
        iconDrawable?.setBounds(0, 0, 15.dpToPxInt(), 15.dpToPxInt())

        return SpannableString("  $title").apply {
            setSpan(
                iconDrawable?.run { ImageSpan(iconDrawable, ImageSpan.ALIGN_BOTTOM) },
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Gives the dialog a full-screen, horizontally sliding style in place of the default dialog
     * theme.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenHorizontalSlidingDialogTheme
    }

}
