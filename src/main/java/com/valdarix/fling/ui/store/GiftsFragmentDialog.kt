/*
 * Shows GiftsFragment inside a dialog by adding it as a child fragment to a container view created
 * in code. CrystalDemandData implements Parcelable by hand. It can then travel in the arguments
 * bundle under "crystalDemand", which newInstance sets. A null value is allowed there.
 */
package com.valdarix.fling.ui.store

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import com.valdarix.fling.R

/**
 * Shown when crystals are missing: the gifts page, where crystals can be earned.
 */
class GiftsFragmentDialog : DialogFragment() {

    class CrystalDemandData(
        val suggestPremium: Boolean,
        val analyticsParams: Bundle,
    ) : Parcelable {
        /**
         * The write order must match the read order in createFromParcel: first the flag as 1 or 0,
         * then the bundle.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (suggestPremium) 1 else 0)
            dest.writeBundle(analyticsParams)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CrystalDemandData> {
            /**
             * A bundle that reads back as null becomes an empty Bundle, so analyticsParams is
             * never null after unparceling.
             */
            override fun createFromParcel(source: Parcel) = CrystalDemandData(
                source.readInt() == 1,
                source.readBundle(CrystalDemandData::class.java.classLoader) ?: Bundle()
            )

            override fun newArray(size: Int) = arrayOfNulls<CrystalDemandData>(size)
        }
    }

    companion object {
        fun newInstance(crystalDemandData: CrystalDemandData?) = GiftsFragmentDialog().apply {
            arguments = bundleOf("crystalDemand" to crystalDemandData)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FragmentContainerView(requireContext()).apply { id = R.id.fragment_gift_pager }
        // After recreation the child fragment manager restores GiftsFragment itself. Adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.fragment_gift_pager, GiftsFragment()).commit()
        }
        return root
    }
}
