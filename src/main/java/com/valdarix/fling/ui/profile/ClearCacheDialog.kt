/*
 * Shows a full-screen dialog with storage figures and three buttons: close, clear the cache, or
 * clear the cache and the downloads after a confirmation. Each press calls ClearCacheViewModel.
 * The dialog redraws from the model's storage LiveData, which is set again after each deletion.
 */
package com.valdarix.fling.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogClearCacheBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClearCacheDialog : Hilt_ClearCacheDialog() {

    private val viewModel: ClearCacheViewModel by viewModels()

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogClearCacheBinding.inflate(inflater, container, false)
        b.clearCacheCloseButton.setOnClickListener { dismissAllowingStateLoss() }
        b.clearCacheDeleteAllKeepBooksButton.setOnClickListener { viewModel.deleteCache() }
        // Removing the downloads asks first, since the episodes then have to be downloaded again.
        b.clearCacheDeleteAllButton.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.clear_cache_dialog_text_delete_content)
                .setPositiveButton(R.string.clear_cache_dialog_text_delete_all) { _, _ -> viewModel.deleteAll() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // Observing with the view's lifecycle owner stops updates once this view is destroyed,
        // even if the fragment lives on.
        viewModel.storage.observe(viewLifecycleOwner) { storage ->
            b.clearCacheDownloadedMb.text = getString(R.string.clear_cache_dialog_text_downloaded_size, storage.downloadedMb)
            b.clearCacheCachedMb.text = getString(R.string.clear_cache_dialog_text_cached_size, storage.cachedMb)
            b.clearCacheFreeMb.text = getString(R.string.clear_cache_dialog_text_free_size, storage.freeMb)
            val used = storage.downloadedMb + storage.cachedMb
            // The bar's max is used plus free space, kept at least 1 so it stays positive when all
            // figures are 0. For example, 300 MB downloaded, 200 MB cached and 500 MB free give
            // max 1000 and progress 500.
            b.clearCacheStorageProgress.max = (used + storage.freeMb).toInt().coerceAtLeast(1)
            b.clearCacheStorageProgress.progress = used.toInt()
        }
        return b.root
    }
}
