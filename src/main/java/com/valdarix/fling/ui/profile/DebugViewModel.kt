/*
 * Backs a debug screen: it exposes the user's id, time balance, premium flag, invite links and
 * Firebase installation token as LiveData, and offers actions that change coins, time, premium
 * status, a locally stored screen-cast flag and remote config. The id and time balance each map
 * their own collection of the profile flow. The invite links derive from the userId LiveData, so
 * they produce nothing until an id arrives. The toggles read the current state before writing its
 * opposite.
 */
package com.valdarix.fling.ui.profile

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FriendInviteManager
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.domain.usecase.UserProfileUseCase
import com.google.firebase.installations.ktx.installations
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class DebugViewModel @Inject constructor(
	@ApplicationContext private val context : Context,
	private val crystalTransactionUseCase : CoinTransactionUseCase,
	private val timeBalanceTransactionUseCase : TimeBalanceTransactionUseCase,
	private val userProfileUseCase : UserProfileUseCase,
	private val localStorage : AppLocalStorage,
	inviteManager : FriendInviteManager,
	premiumFlowUseCase : PremiumFlowUseCase,
	private val adsManager : FlingPaywallAdsManager,
	private val remoteConfig : FlingRemoteConfig
) : ViewModel() {
	
	val userId : LiveData<String> = userProfileUseCase.getUserProfileFlow().map {
		it.id
	}.asLiveData()
	
	val userTimeBalance : LiveData<Long> = userProfileUseCase.getUserProfileFlow().map {
		it.timeBalance
	}.asLiveData()
	
	val isPremium : LiveData<Boolean> = premiumFlowUseCase().asLiveData()
	
	val inviteDeepLink : LiveData<String> = userId.map {
		inviteManager.getDeepLinkFromUserId(it)
	}
	
	/**
	 * Each new id replaces the previous inner LiveData, which emits the generated short link once.
	 */
	val inviteLink : LiveData<Uri> = userId.switchMap {
		liveData {
			emit(inviteManager.generateShortLink(it))
		}
	}
	
	// Failures while fetching the token are reported through errorMessage
	val firebaseInstallationToken : LiveData<String> = flow {
		// Passing false lets Firebase return a cached token rather than forcing a refresh.
		val data = Firebase.installations.getToken(false).await()
		emit(data.token)
	}.catch {
		// On failure no token is emitted. The collection only starts once the LiveData is
		// observed, after construction, so errorMessage is already initialized.
		handleError(it)
	}.asLiveData()
	
	val errorMessage = MutableLiveData<String>()
	
	private fun handleError(it : Throwable) {
		// A null message is shown as the text "null".
		errorMessage.value = context.getString(R.string.home_screen_snack_error_is, it.message.toString())
	}
	
	fun addCrystals() {
		crystalTransactionUseCase.addCoins(5)
	}
	
	fun removeCrystals() {
		crystalTransactionUseCase.spendCoins(5)
	}
	
	fun showAdsDebugUi() {
		adsManager.showDebugUi()
	}
	
	fun addTime() {
		viewModelScope.launch {
			// Adds 50 in five steps of 10, with a 150 ms pause after each step, about 750 ms in
			// all.
			repeat(5) {
				timeBalanceTransactionUseCase.addTime(10L)
				delay(150L)
			}
		}
	}
	
	fun removeTime() {
		viewModelScope.launch {
			repeat(5) {
				// Mirrors addTime, taking 50 in five steps of 10.
				timeBalanceTransactionUseCase.takeTime(10L)
				delay(150L)
			}
		}
	}
	
	fun changePremiumStatus() {
		// If isPremium has no value yet, it counts as false, so premium is switched on.
		userProfileUseCase.setPremium(!(isPremium.value == true))
	}
	
	fun changeScreenCastStatus() : Boolean {
		// Writes the flipped flag back and returns the new value.
		val disabled = !localStorage.screenCastDisabled
		localStorage.screenCastDisabled = disabled
		return disabled
	}
	
	fun getScreenCastStatus() : Boolean {
		return localStorage.screenCastDisabled
	}
	
	/**
	 * Returns the Job so the caller can wait on or cancel the refresh.
	 */
	fun refreshRemoteConfig() : Job = viewModelScope.launch {
		try {
			remoteConfig.refreshNow()
			Toast.makeText(context, "Refreshed", Toast.LENGTH_SHORT)
				.show()
		}catch(th: Exception) {
			Toast.makeText(context, "Failed, ${th.message}", Toast.LENGTH_SHORT)
				.show()
		}
	}
}
