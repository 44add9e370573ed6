package com.valdarix.fling.feature.localization

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.usecase.Languages
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageDialogTest {

    @After
    fun restoreLocale() = Locale.setDefault(Locale.US)

    @Test
    fun aChosenLanguageIsSaved() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("appStorage", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("onBoardingFinished", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ChangeLanguageDialog.newInstance("profile")
        dialog.show(activity.supportFragmentManager, "Change language")
        shadowOf(Looper.getMainLooper()).idle()
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rv_languages)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        val position = Languages.entries.indexOf(Languages.FRENCH)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        dialog.requireView().findViewById<TextView>(R.id.btn_save_language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", prefs.getString("savedLangCodeKey", null))
    }
}
