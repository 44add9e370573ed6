/*
 * Hosts the parent-mode password fragment full screen in ENTER_PASSWORD mode with an APP_LAUNCH
 * origin, and blocks the system back action. The caller builds the intent with newInstance, which
 * stores the origin string under whereAppLaunchedKey. launchFragment reads it back and forwards it
 * to the fragment as sourceEnterPassword.
 */
package com.valdarix.fling.feature.parent_mode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ActivityParentModeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ParentModeEnterPasswordActivity : Hilt_ParentModeEnterPasswordActivity() {
    private var binding: ActivityParentModeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled and does nothing, so back presses are consumed for as long as
        // this activity's lifecycle is active and the user cannot dismiss the screen with back.
        createOnBackPressedDispatcher()
        initUi()
    }

    private fun createOnBackPressedDispatcher() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // prevent on back press
            }
        })
    }

    private fun initUi() {
        binding = ActivityParentModeBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        // The content view must be set before launchFragment runs, because the
        // container_parent_mode container only exists once this layout is attached.
        setContentView(binding?.root)
        launchFragment()
    }

    private fun launchFragment() {
        // If the intent carries no origin extra, "app_launch" is used, so the fragment always gets
        // a non-null source.
        val whereAppLaunched = intent.getStringExtra(whereAppLaunchedKey) ?: "app_launch"
        val fragment =
            ParentModeEnterPasswordFragment
            .newInstance(ModeEntryPassword.ENTER_PASSWORD, whereLaunch = WhereFromLaunched.APP_LAUNCH , sourceEnterPassword = whereAppLaunched)

        // replace swaps out whatever fragment is already in the container rather than stacking
        // another one on top of it.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container_parent_mode,
                fragment
            )
            .commit()
    }

    companion object {
        /**
         * The same key is used to write the extra in newInstance and to read it in launchFragment,
         * so both sides must keep using this constant.
         */
        const val whereAppLaunchedKey = "whereAppLaunched"
        fun newInstance(context: Context, whereAppLaunched: String): Intent {
            val intent = Intent(context, ParentModeEnterPasswordActivity::class.java)
            intent.putExtra(whereAppLaunchedKey, whereAppLaunched)
            return intent
        }
    }
}
