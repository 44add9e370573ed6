/*
 * Runs a four-digit PIN keypad for parent mode. Digits collect in passwordEnterKeyboard, and when
 * the fourth arrives the entry is routed by modePassword to a check that publishes the next
 * UiStatePasswordDialog on stateEntryPassword and clears the buffer. setModeEntryPassword must be
 * called first, since it sets both the mode and the initial state. In ENTER_PASSWORD mode the
 * third wrong entry starts a 60-second lockout. Its start time is persisted in AppLocalStorage, so
 * a later instance resumes the remaining countdown, and formattedTime emits it once per second.
 */
package com.valdarix.fling.feature.parent_mode

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ParentModeEnterPasswordViewModel @Inject constructor(
    val appLocalStorage: AppLocalStorage,
    val analytics: SwissKnifeAnalytics,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * This is also read back in CHANGE_PASSWORD mode to tell which step the user is on.
     */
    val stateEntryPassword = MutableLiveData<UiStatePasswordDialog>()
    val showInfoForgetPassword: LiveData<Boolean> = appLocalStorage.showInfoForgetPasswordFlow.asLiveData()
    val formattedTime = MutableLiveData<String>()
    /**
     * Non-null only while a lockout countdown runs, and checkTimeLeftAndStartTimer relies on this
     * to avoid starting a second timer.
     */
    private var timer: CountDownTimer? = null
    var passwordEnterKeyboard: String = ""
    var modePassword: ModeEntryPassword? = null
    /**
     * Holds the first entry while TURN_ON waits for the repeat. An empty value means the first
     * entry has not been made yet.
     */
    var createdPassword: String = ""
    /**
     * Reset to zero only when a lockout finishes.
     */
    var countAttemptsIncorrectPass: Int = 0

    /**
     * TURN_ON and TURN_OFF share the SetupPassword state and differ only in the title. A null mode
     * falls to the else branch and shows the plain enter title without the lockout check.
     */
    fun setModeEntryPassword(mode: ModeEntryPassword?) {
        modePassword = mode
        val nextUiState = when (mode) {
            ModeEntryPassword.TURN_ON -> {
                val text = context.getString(R.string.password_screen_title_create)
                UiStatePasswordDialog.SetupPassword(text)
            }

            ModeEntryPassword.TURN_OFF -> {
                val text = context.getString(R.string.password_screen_title_enter_your)
                UiStatePasswordDialog.SetupPassword(text)
            }

            ModeEntryPassword.CHANGE_PASSWORD -> {
                val text = context.getString(R.string.password_screen_title_enter_old)
                UiStatePasswordDialog.ChangePassword(text, false)
            }

            // This branch may start the lockout timer as a side effect.
            ModeEntryPassword.ENTER_PASSWORD -> getDefaultUiStateEnterPassword()
            else -> {
                val text = context.getString(R.string.password_screen_title_enter)
                UiStatePasswordDialog.EnterPassword(text)
            }
        }
        stateEntryPassword.value = nextUiState
    }


    /**
     * Digits beyond four are ignored. The length check runs after the append, so the fourth digit
     * triggers evaluation immediately.
     */
    fun checkSymbolAndAddNumberPassword(symbolPassword: String, source: String) {
        if (passwordEnterKeyboard.length < 4) {
            passwordEnterKeyboard += symbolPassword
        }
        if (passwordEnterKeyboard.length == 4) {
            setActionAndChangeState(source)
        }
    }

    private fun setActionAndChangeState(source: String) {
        // Captured before any handler publishes a new state, so checkChangedPassword sees the step
        // the entry was typed in.
        val currentState = stateEntryPassword.value
        when (modePassword) {
            ModeEntryPassword.ENTER_PASSWORD -> {
                checkEnteredPassword()
            }

            ModeEntryPassword.TURN_ON -> {
                checkAndCreatedPasswordParentMode(source)
            }

            ModeEntryPassword.TURN_OFF -> {
                checkPasswordForDisableParentMode()
            }

            ModeEntryPassword.CHANGE_PASSWORD -> checkChangedPassword(currentState)
            else -> {
            }
        }
    }

    private fun checkEnteredPassword() {
        if (validateCreatedPassword(
                passwordEnterKeyboard,
                appLocalStorage.passwordParentMode
            )
        ) {
            setNextUiState(UiStatePasswordDialog.EnterPasswordSuccess)
            clearPasswordKeyboard()
        } else {
            countAttemptsIncorrectPass++
            if (countAttemptsIncorrectPass == MAX_ATTEMPTS) {
                setNextUiState(UiStatePasswordDialog.EnterPasswordExceededLimit)
                // Persisted before the timer starts, so a reopened screen can compute how much
                // lockout remains.
                saveStartTimer()
                startTimerExceededLimit(DEFAULT_SEC_EXCEEDED_LIMIT * MILLIS_IN_SECONDS)
            } else {
                setNextUiState(UiStatePasswordDialog.EnterPasswordError)
            }
            clearPasswordKeyboard()
        }
    }

    private fun startTimerExceededLimit(time: Long) {
        timer = object : CountDownTimer(time, MILLIS_IN_SECONDS) {
            override fun onTick(millisUntilFinished: Long) {
                formattedTime.value = formatTime(millisUntilFinished)
            }

            override fun onFinish() {
                finishTimerExceededLimit()
            }
        }.start()
    }

    private fun saveStartTimer() {
        appLocalStorage.startTimeUnsuccessfulAttempts = System.currentTimeMillis()
    }

    /**
     * Cancelling stops onTick and onFinish from writing state after this ViewModel is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    private fun finishTimerExceededLimit(){
        val text = context.getString(R.string.password_screen_title_enter)
        setNextUiState(UiStatePasswordDialog.EnterPassword(text))
        countAttemptsIncorrectPass = 0
        // Clearing the persisted start makes calculateRemainingTime return zero next time.
        appLocalStorage.startTimeUnsuccessfulAttempts = TIME_ZERO
        timer = null
    }

    /**
     * Example: 45500 ms gives 45 s, 0 min, "00:45", and 60000 ms gives "01:00".
     */
    private fun formatTime(millisUntilFinished: Long): String {
        val seconds = millisUntilFinished / MILLIS_IN_SECONDS
        val minutes = seconds / SECONDS_IN_MINUTES
        val secs = seconds - minutes * SECONDS_IN_MINUTES
        return String.format("%02d:%02d", minutes, secs)
    }

    private fun getDefaultUiStateEnterPassword(): UiStatePasswordDialog {
        var initialState: UiStatePasswordDialog
        val timeLeft = calculateRemainingTime(appLocalStorage.startTimeUnsuccessfulAttempts)
        // Example: a lockout started 20 s ago leaves 60000 − 20000 = 40000 ms, so the screen opens
        // locked with a 40-second countdown.
        if (timeLeft > TIME_ZERO) {
            checkTimeLeftAndStartTimer(timeLeft)
            initialState = UiStatePasswordDialog.EnterPasswordExceededLimit
        } else {
            val text = context.getString(R.string.password_screen_title_enter)
            initialState = UiStatePasswordDialog.EnterPassword(text)
        }
        return initialState
    }

    private fun calculateRemainingTime(startTimeUnSuccessCode: Long): Long {
        return if (startTimeUnSuccessCode != TIME_ZERO) calculateTimeLeft(
            startTimeUnSuccessCode
        ) else TIME_ZERO
    }

    /**
     * The result is negative once the lockout has expired, and the caller treats that as unlocked.
     */
    private fun calculateTimeLeft(startTimeUnSuccessCode: Long): Long {
        return startTimeUnSuccessCode + DEFAULT_SEC_EXCEEDED_LIMIT * MILLIS_IN_SECONDS - System.currentTimeMillis()
    }

    private fun checkTimeLeftAndStartTimer(remainingTime: Long) {
        if (timer == null) startTimerExceededLimit(remainingTime)
    }

    /**
     * First a ChangePassword(false) entry is checked against the stored password. After that, a
     * ChangePassword(true) entry is accepted as the new password and carried in
     * CreatePasswordSuccess. After an Error state, the next entry is checked as the old password
     * again.
     */
    private fun checkChangedPassword(lastState: UiStatePasswordDialog?) {
        if (lastState is UiStatePasswordDialog.ChangePassword) {
            if (!lastState.enterNewPassword) checkOldPasswordAndNextState() else {
                setNextUiState(UiStatePasswordDialog.CreatePasswordSuccess(passwordEnterKeyboard))
                clearPasswordKeyboard()
            }
        }
        if (lastState is UiStatePasswordDialog.Error) {
            checkOldPasswordAndNextState()
        }
    }

    private fun checkPasswordForDisableParentMode() {
        if (validateCreatedPassword(
                passwordEnterKeyboard,
                appLocalStorage.passwordParentMode
            )
        ) {
            setNextUiState(UiStatePasswordDialog.DisableParentModeSuccess)
            clearPasswordKeyboard()
        } else {
            setNextUiState(UiStatePasswordDialog.Error)
            clearPasswordKeyboard()
        }
    }

    /**
     * If the repeat does not match, createdPassword is kept, so the next four digits are compared
     * with the first entry again.
     */
    private fun checkAndCreatedPasswordParentMode(source: String) {
        if (createdPassword.isEmpty()) {
            analytics.reportEvent(
                eventName = "ParentMode_SetPassword_Save_Clicked",
                source = source
            )
            createdPassword = passwordEnterKeyboard
            val text = context.getString(R.string.password_screen_title_repeat)
            setNextUiState(UiStatePasswordDialog.SetupPassword(text))
            clearPasswordKeyboard()
        } else if (validateCreatedPassword(createdPassword, passwordEnterKeyboard)) {
            analytics.reportEvent(
                eventName = "ParentMode_SetPassword_SecondSave_Clicked",
                source = source
            )
            setNextUiState(UiStatePasswordDialog.CreatePasswordSuccess(createdPassword))
            createdPassword = ""
            clearPasswordKeyboard()
        } else {
            setNextUiState(UiStatePasswordDialog.Error)
            clearPasswordKeyboard()
        }
    }

    private fun checkOldPasswordAndNextState() {
        if (validateCreatedPassword(
                passwordEnterKeyboard,
                appLocalStorage.passwordParentMode
            )
        ) {
            val text = context.getString(R.string.password_screen_title_create_new)
            setNextUiState(UiStatePasswordDialog.ChangePassword(text, true))
            clearPasswordKeyboard()
        } else {
            setNextUiState(UiStatePasswordDialog.Error)
            clearPasswordKeyboard()
        }
    }

    private fun setNextUiState(state: UiStatePasswordDialog) {
        stateEntryPassword.value = state
    }

    private fun validateCreatedPassword(
        firstValue: String?,
        secondValue: String?,
    ): Boolean {
        // Both values must be non-empty, so an unset stored password never matches any entry.
        return !firstValue.isNullOrEmpty() &&
                !secondValue.isNullOrEmpty() &&
                firstValue == secondValue
    }

    /**
     * The success states only carry the new password. It reaches storage only when the caller
     * invokes this.
     */
    fun savePassword(newPassword: String?) {
        appLocalStorage.passwordParentMode = newPassword
    }

    fun removeNumberPassword() {
        // On an empty buffer dropLast returns an empty string, so this is a no-op.
        passwordEnterKeyboard = passwordEnterKeyboard.dropLast(1)
    }

    fun clearPasswordKeyboard() {
        passwordEnterKeyboard = ""
    }

    fun setShowInfoForgetPassword(isShow: Boolean) {
        appLocalStorage.showInfoForgetPassword = isShow
    }

    fun setInvisiblePinCodeScreen() {
        appLocalStorage.visibleEnterPassword = false
    }

    companion object {
        const val MILLIS_IN_SECONDS = 1000L
        const val SECONDS_IN_MINUTES = 60
        const val DEFAULT_SEC_EXCEEDED_LIMIT = 60
        const val MAX_ATTEMPTS = 3
        const val TIME_ZERO = 0L
    }
}
