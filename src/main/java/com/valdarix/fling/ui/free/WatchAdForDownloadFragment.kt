/*
 * Shows progress toward a download unlocked by watching ads, reading the watched count from
 * AppLocalStorage into a label and a progress bar. The count is refreshed on view creation and
 * again on every resume. The next button reports a fragment result under resultKey, and the close
 * button dismisses the screen.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentWatchAdsForDownloadBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.utils.setDebouncedClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WatchAdForDownloadFragment : Hilt_WatchAdForDownloadFragment() {
    companion object {
        const val resultKey = "WatchAdForDownloadFragment"
    }

    @Inject
    lateinit var localStorage: AppLocalStorage

    private var binding: FragmentWatchAdsForDownloadBinding? = null
    private var dismissedWhenStopped = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentWatchAdsForDownloadBinding.inflate(inflater, container, false)
        binding = b
        b.nextButton.setDebouncedClickListener {
            // Whichever listener is registered for resultKey receives a bundle whose
            // "nextButtonClicked" entry is true.
            setFragmentResult(resultKey, bundleOf("nextButtonClicked" to true))
        }
        b.adsCloseButton.setOnClickListener { dismissAllowingStateLoss() }
        // Calling update here fills the counter before the view is first shown.
        update()
        return b.root
    }

    override fun onResume() {
        super.onResume()
        // Re-reading storage on resume shows ads watched while this screen was in the background.
        update()
    }

    fun update() {
        // The binding is null after onDestroyView, so a late call does nothing instead of touching
        // released views.
        val b = binding ?: return
        val counter = localStorage.adsForDownloadWatched
        b.adsViewedCount.text = getString(R.string.download_for_ads_dialog_text_counter, counter)
        b.adsProgress.progress = counter
    }

    override fun onStop() {
        super.onStop()
        if (dismissedWhenStopped) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Clearing the binding stops the fragment from holding the view tree between onDestroyView
        // and any later view creation.
        binding = null
        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme_NoAnim
    }
}
