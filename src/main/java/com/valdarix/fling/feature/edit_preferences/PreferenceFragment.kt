/*
 * Shows one kind of preference (gender, spiciness or themes), picked by an enum ordinal in the
 * fragment arguments, as a list the user can pick from and save. The view model is owned by the
 * parent fragment, so picks and saves change state shared with that parent and with any sibling
 * preference fragments. onCreate reads the type first; onCreateView then builds the adapter and
 * title and observes the view model's three lists. Only the list that matches the type reaches the
 * adapter, and list taps and the save button go to the view model method for that type.
 */
package com.valdarix.fling.feature.edit_preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentPreferenceBinding
import com.valdarix.fling.domain.data.UserGender
import com.valdarix.fling.feature.edit_preferences.entities.ItemPreference
import com.valdarix.fling.feature.edit_preferences.entities.TypePreference
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreferenceFragment : Hilt_PreferenceFragment() {

    companion object {
        const val TYPE_PREFERENCE_KEY = "typePreferenceKey"

        fun newInstance(typePreference: TypePreference) =
            PreferenceFragment().apply {
                // The ordinal is stored, so reordering the TypePreference constants changes which
                // type an existing argument bundle means.
                arguments = bundleOf(TYPE_PREFERENCE_KEY to typePreference.ordinal)
            }
    }

    /**
     * The owner producer requires this fragment to be nested in a parent fragment;
     * requireParentFragment throws otherwise.
     */
    private val viewModel: EditPreferencesViewModel by viewModels({ requireParentFragment() })

    private var binding: FragmentPreferenceBinding? = null

    private var preferenceAdapter: PreferenceItemAdapter? = null

    /**
     * Stays GENDER when the fragment has no arguments.
     */
    private var typePreference: TypePreference = TypePreference.GENDER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preference type is passed as its enum ordinal
        arguments?.let {
            // A missing key reads as 0, giving the first enum constant; an ordinal past the last
            // constant makes the array lookup throw.
            val value = it.getInt(TYPE_PREFERENCE_KEY)
            typePreference = if (value < 0)
                TypePreference.GENDER
            else TypePreference.values()[value]
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreferenceBinding.inflate(inflater)
        binding?.let {
            setupUi(it)
            subscribeUi(it)
        }
        // Non-null here because binding was assigned two lines above.
        return binding!!.root
    }

    private fun setupUi(binding: FragmentPreferenceBinding){
        setupAdapter(binding)
        binding.descPreference.text = getTitlePreference()
        // The format argument is an empty string, so any placeholder in text_save is filled with
        // nothing.
        binding.saveChangePreference.text = getString(R.string.text_save, "")
        binding.saveChangePreference.setOnClickListener {
            when(typePreference){
                TypePreference.GENDER -> viewModel.updateGender()
                TypePreference.SPICINESS -> viewModel.updateSpicy()
                TypePreference.THEMES -> viewModel.updateTopics()
                else -> {}
            }
        }
    }
    private fun subscribeUi(binding: FragmentPreferenceBinding){
        // All three lists are observed whatever the type; updateData drops the ones that do not
        // match.
        viewModel.spicies.observe(viewLifecycleOwner) {
            updateData(spicines = it)
        }
        viewModel.genders.observe(viewLifecycleOwner){
            updateData(genders = it)
        }
        viewModel.categories.observe(viewLifecycleOwner){
            updateData(categories = it)
        }
    }

    /**
     * Each observer passes one named list, for example a genders emission while the type is
     * SPICINESS submits nothing.
     */
    private fun updateData(
        spicines: List<ItemPreference>? = null,
        categories: List<ItemPreference>? = null,
        genders: List<ItemPreference>? = null
    ){
        if(typePreference == TypePreference.SPICINESS && spicines != null)
            preferenceAdapter?.submitList(spicines)
        if(typePreference == TypePreference.GENDER && genders != null)
            preferenceAdapter?.submitList(genders)
        if(typePreference == TypePreference.THEMES && categories != null)
            preferenceAdapter?.submitList(categories)
    }

    private fun getTitlePreference(): String{
        // The when has no else branch, so adding a TypePreference constant makes this fail to
        // compile until it gets a title.
        val titleId = when(typePreference){
            TypePreference.SPICINESS -> R.string.edit_prefs_screen_title_spicy
            TypePreference.GENDER -> R.string.edit_prefs_screen_title_stories
            TypePreference.THEMES -> R.string.edit_prefs_screen_title_topics
        }
        return getString(titleId)
    }

    private fun setupAdapter(binding: FragmentPreferenceBinding){
        // The adapter gets the type and a reference to setClickItemPreference, which it uses as
        // its tap callback.
        preferenceAdapter = PreferenceItemAdapter(
            typePreference,
            ::setClickItemPreference
        )
        binding.recyclerPreference.adapter = preferenceAdapter
    }

    private fun setClickItemPreference(preference: ItemPreference){
        when(typePreference){
            // Only gender taps go through UserGender.fromId, converting idGander before the view
            // model sees it.
            TypePreference.GENDER -> viewModel.selectedGender(UserGender.fromId(preference.idGander))
            TypePreference.SPICINESS -> viewModel.selectedSpiciness(preference)
            TypePreference.THEMES -> viewModel.selectFavCat(preference)
            else -> {}
        }
    }
}
