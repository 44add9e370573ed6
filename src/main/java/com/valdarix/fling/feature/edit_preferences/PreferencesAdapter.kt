/*
 * Gives ViewPager2 one page per tab entry, and each page is a PreferenceFragment built from that
 * entry's preference type. The page count follows the list size.
 */
package com.valdarix.fling.feature.edit_preferences

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valdarix.fling.feature.edit_preferences.entities.PreferenceTabEntity

class PreferencesAdapter(
    fragment: Fragment,
    val preferences: List<PreferenceTabEntity>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = preferences.size

    override fun createFragment(position: Int): Fragment =
        PreferenceFragment.newInstance(preferences[position].typePreference)
}
