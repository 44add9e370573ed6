/*
 * Stateless view model with an injectable empty constructor, used by the login offer dialog.
 */
package com.valdarix.fling.feature.auth

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class OfferLogInDialogViewModel @Inject constructor() : ViewModel()
