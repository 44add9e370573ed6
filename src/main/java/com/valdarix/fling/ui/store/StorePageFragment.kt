/*
 * Builds its view in code as a vertical column of buttons, one per product. Each time the view
 * model's product list emits, the column is rebuilt, and each button passes its item and the
 * current activity to buy.
 */
package com.valdarix.fling.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * Page 1 of the hub: the crystal packs billing offers; a tap starts the purchase flow.
 */
@AndroidEntryPoint
class StorePageFragment : Hilt_StorePageFragment() {

    private val viewModel: StorePageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Old buttons
        // are cleared first, so each emission replaces the column instead of appending to it.
        viewModel.products.observe(viewLifecycleOwner) { items ->
            list.removeAllViews()
            items.forEach { item ->
                list.addView(Button(requireContext()).apply {
                    text = item.productDetails.productId
                    setOnClickListener { viewModel.buy(requireActivity(), item) }
                })
            }
        }
        return list
    }
}
