/*
 * Backs a preferences editor with gender, topic and spiciness tabs, each held as a LiveData list
 * of selectable items. Construction starts two coroutines: one collects the topics flow to build
 * the category items, the other reads the current user profile once and marks the saved choices.
 * Either coroutine may finish first, so the favourite category ids are kept and applied again when
 * the categories arrive. Toggle methods publish new lists of copied items, and each update method
 * writes the checked values to the profile use case, reports analytics, and sets savedState to
 * false and then true.
 */
package com.valdarix.fling.feature.edit_preferences

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.UserGender
import com.valdarix.fling.domain.usecase.OnboardingTopicsUseCase
import com.valdarix.fling.domain.usecase.UserProfileUseCase
import com.valdarix.fling.feature.edit_preferences.entities.ItemPreference
import com.valdarix.fling.feature.edit_preferences.entities.PreferenceTabEntity
import com.valdarix.fling.feature.edit_preferences.entities.TypePreference
import com.valdarix.fling.repository.utils.Response
import com.valdarix.fling.utils.mapInPlace
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EditPreferencesViewModel @Inject constructor(
    onboardingTopicsUseCase: OnboardingTopicsUseCase,
    val userProfileUseCase: UserProfileUseCase,
    val analytics: SwissKnifeAnalytics,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * The tab titles are resolved once, at construction, from the application context, so the tabs
     * keep their order: gender, topics, spiciness.
     */
    val preferences = listOf(
        PreferenceTabEntity(context.getString(R.string.edit_prefs_screen_tab_gender), R.drawable.emoji_stories_for, TypePreference.GENDER),
        PreferenceTabEntity(context.getString(R.string.edit_prefs_screen_tab_topics), R.drawable.emoji_lips, TypePreference.THEMES),
        PreferenceTabEntity(context.getString(R.string.edit_prefs_screen_tab_spiciness), R.drawable.emoji_spiciness, TypePreference.SPICINESS),
    )

    val categories: MutableLiveData<List<ItemPreference>> = MutableLiveData()
    /**
     * Genders and spiciness start with their fixed defaults so the profile values have items to
     * mark; categories stay null until the first successful load.
     */
    val genders: MutableLiveData<List<ItemPreference>> = MutableLiveData(getDefaultGender())
    val spicies: MutableLiveData<List<ItemPreference>> = MutableLiveData(getDefaultSpiciness())

    val savedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Favourite category ids from the profile, kept so they apply once the categories arrive
    private var savedFavouriteCats: List<String>? = null

    // Fills the categories only once, on the first successful load
    private val catFlow: Flow<Response<List<BookGroup>>> = onboardingTopicsUseCase.load().onEach { response ->
        when(response) {
            is Response.Success -> {
                // Because the check is isNullOrEmpty, a first success that carries an empty or
                // null list leaves categories empty, and a later success can still fill them.
                if (categories.value.isNullOrEmpty()) {
                    categories.value = mapListBookGroup(response.data)
                    // If the profile was read first, its favourites are applied here. If not,
                    // loadUserProfileData applies them once it runs.
                    savedFavouriteCats?.let { getSelectedFavoriteCats(it) }
                }
            }
            is Response.Error -> {
                emptyList<ItemPreference>()
            }
            else -> {
                emptyList<ItemPreference>()
            }
        }
    }

    init {
        // collect() with no action only drives the onEach side effects, and it runs until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            catFlow.collect()
        }
        // This is a separate coroutine, so reading the profile does not wait on the topics flow,
        // which may keep emitting.
        viewModelScope.launch {

            loadUserProfileData()
        }
    }

    private suspend fun loadUserProfileData() {
        // first() takes only the current profile, so later profile changes are not reflected here.
        val userProfile = userProfileUseCase.userProfileFlow.first()
        getSelectedSpicyLevel(userProfile.spicyLevel)
        selectedGender(UserGender.fromId(userProfile.gender))
        // The ids are stored before they are applied, so the catFlow handler can reapply them to
        // categories that arrive later.
        savedFavouriteCats = userProfile.favouriteCategories
        getSelectedFavoriteCats(userProfile.favouriteCategories)
    }

    /**
     * Each level is checked only if it appears in the list, and the rest are unchecked. For
     * example, [1, 3] checks low and high and unchecks medium.
     */
    private fun getSelectedSpicyLevel(spicyLevel: List<Int>) {
        val spicies = spicies.value.orEmpty()
            .toMutableList()
        spicies.mapInPlace {
                if (spicyLevel.contains(it.spicyLevel)) it.copy(isChecked = true)
                else it.copy(isChecked = false)
            }
        this.spicies.value = spicies
    }

    /**
     * Matching uses ==, so the passed item must equal the current one, isChecked included; if it
     * equals no item, nothing toggles.
     */
    fun selectedSpiciness(itemPreference: ItemPreference) {
        val spicies = spicies.value.orEmpty().toMutableList()
        spicies.mapInPlace {
               if (it == itemPreference) it.copy(isChecked = !itemPreference.isChecked)  else it
            }
        this.spicies.value = spicies
    }

    /**
     * Each category is checked only if its idCat appears in the ids. While categories are still
     * empty, this changes nothing.
     */
    private fun getSelectedFavoriteCats(favouriteCategories: List<String>) {
        val categories = categories.value.orEmpty()
            .toMutableList()
        categories.mapInPlace {
                if (favouriteCategories.contains(it.idCat)) it.copy(isChecked = true)
                else it.copy(isChecked = false)
            }
        this.categories.value = categories

    }

    /**
     * This works like selectedSpiciness: it toggles the item that equals the passed one and leaves
     * the others as they are.
     */
    fun selectFavCat(itemPreference: ItemPreference) {
        val categories = categories.value.orEmpty().toMutableList()
        categories.mapInPlace {
                if (it == itemPreference) it.copy(isChecked = !itemPreference.isChecked)  else it
            }
        this.categories.value = categories
    }

    fun selectedGender(gender: UserGender) {
        // The list is rebuilt from the defaults, so at most one gender is checked; an id that
        // matches no default leaves all three unchecked.
        genders.value = getDefaultGender().map { user -> user.copy(isChecked = user.idGander == gender.id) }
    }

    /**
     * If low and high are checked, [1, 3] is saved. If none are checked, an empty list is saved.
     */
    fun updateSpicy() {
        updateSavedState(false)
        val oldItems = spicies.value.orEmpty()
            .filter { it.isChecked }
            .mapNotNull { it.spicyLevel }

        userProfileUseCase.setUserSpicy(oldItems)
        analytics.setUserSpiciness(oldItems)
        analytics.reportEvent("Profile_Preferences_Save_Clicked", "spiciness")
        updateSavedState(true)
    }

    fun updateTopics() {
        updateSavedState(false)
        // mapNotNull drops any checked item that has no idCat, so only the ids of loaded
        // categories are saved.
        val oldCategories = categories.value.orEmpty()
                .filter { it.isChecked }
                .mapNotNull { it.idCat }

        userProfileUseCase.setOnBoardingTopics(oldCategories)
        analytics.reportEvent("Profile_Preferences_Save_Clicked", "topics")
        updateSavedState(true)
    }

    /**
     * If no gender is checked, nothing is saved or reported, and savedState stays false.
     */
    fun updateGender() {
        updateSavedState(false)
        val gender = genders.value.orEmpty()
            .firstOrNull { it.isChecked }?.let { UserGender.fromId(it.idGander) }

        gender?.also {
            userProfileUseCase.setUserGender(it)
            analytics.setUserGender(it.id)
            analytics.reportEvent("Profile_Preferences_Save_Clicked", "gender")
            updateSavedState(true)
        }
    }

    private fun updateSavedState(isSaved: Boolean) {
        // tryEmit on a StateFlow always sets the value, so the flow ends each update holding the
        // latest of its false and true.
        savedState.tryEmit(isSaved)
    }

    /**
     * A null or empty list of groups gives an empty list. Each item's gradient runs from the
     * group's color to fully transparent.
     */
    private fun mapListBookGroup(bookGroups: List<BookGroup>?): List<ItemPreference> {
        return if (bookGroups.isNullOrEmpty())
            listOf()
        else bookGroups
            .map { bookGroup -> ItemPreference (
                title = bookGroup.title,
                colorFrom = bookGroup.color,
                colorTo = "#00000000",
                image = bookGroup.imageRef,
                idCat = bookGroup.id)
            }
    }

    /**
     * Levels 1 to 3 are the values compared against the profile's spicyLevel list and written back
     * by updateSpicy.
     */
    private fun getDefaultSpiciness(): List<ItemPreference> {
        return mutableListOf(
            ItemPreference(
                spicyLevel = 1,
                title = context.getString(R.string.onboarding_screen_picker_spicy_low),
                colorFrom = "#E24473",
                colorTo = "#670098"
            ),
            ItemPreference(
                spicyLevel = 2,
                title = context.getString(R.string.onboarding_screen_picker_spicy_medium),
                colorFrom = "#E24473",
                colorTo = "#670098"
            ),
            ItemPreference(
                spicyLevel = 3,
                title = context.getString(R.string.onboarding_screen_picker_spicy_high),
                colorFrom = "#E24473",
                colorTo = "#670098"
            )
        )
    }

    /**
     * The idGander values come from UserGender, so selectedGender can match them and updateGender
     * can map the checked item back through fromId.
     */
    private fun getDefaultGender(): List<ItemPreference> {
        return mutableListOf(
            ItemPreference(
                title = context.getString(R.string.onboarding_screen_picker_women),
                colorFrom = "#DB0C6F",
                colorTo = "#B0002A",
                idGander = UserGender.Female.id
            ),
            ItemPreference(
                title = context.getString(R.string.onboarding_screen_picker_men),
                colorFrom = "#169DD7",
                colorTo = "#0038C9",
                idGander = UserGender.Male.id
            ),
            ItemPreference(
                title =  context.getString(R.string.onboarding_screen_picker_nonbinary),
                colorFrom = "#DA0C6E",
                colorTo = "#0C5AD0",
                idGander = UserGender.NonBinary.id
            ),
        )
    }
}
