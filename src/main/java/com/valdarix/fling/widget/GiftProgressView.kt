/*
 * Shows progress toward three episode-count goals, each paired with a prize label, plus a linear
 * progress bar. After inflation the view looks up its child views, fills the goal labels with
 * their target counts and fills the prize labels with their minute amounts. Each update first
 * restores the goal labels, then rewrites the first goal not yet reached as a current-over-target
 * label, and scales the count against the last goal to a percentage. The child lookups happen in
 * onFinishInflate, so the public update methods must not run before inflation finishes.
 */
package com.valdarix.fling.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdarix.fling.R
import com.google.android.material.progressindicator.LinearProgressIndicator

class GiftProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Goal thresholds in ascending order; the when chains below rely on this order, and indices 0
     * to 2 line up with goal0 to goal2 and with giftsFreeFm.
     */
    private val episodesForGift: List<Int> = listOf(3, 7, 15)
    private val giftsFreeFm = listOf(10, 30, 60)
    private val giftsCommon = listOf(1, 3, 6)

    private lateinit var goal0: AppCompatTextView
    private lateinit var goal1: AppCompatTextView
    private lateinit var goal2: AppCompatTextView
    private lateinit var prize0: AppCompatTextView
    private lateinit var prize1: AppCompatTextView
    private lateinit var prize2: AppCompatTextView
    private lateinit var progress: LinearProgressIndicator

    override fun onFinishInflate() {
        super.onFinishInflate()
        goal0 = findViewById(R.id.goal_0)
        goal1 = findViewById(R.id.goal_1)
        goal2 = findViewById(R.id.goal_2)
        prize0 = findViewById(R.id.prize_0)
        prize1 = findViewById(R.id.prize_1)
        prize2 = findViewById(R.id.prize_2)
        progress = findViewById(R.id.progress)
        setUI()
    }

    private fun setUI() {
        setBaseValuesForGifts()
        setBaseValuesForEpisodes()
    }

    fun setChaptersListenedValue(value: Int) {
        setBaseValuesForEpisodes()
        when {
            // Only the first matching branch runs, so at most one label changes. For 5, 5 < 3
            // fails and 5 < 7 holds, so goal1 reads 5 of 7; at 15 or more no label changes.
            value < episodesForGift[0] -> changeListenedValue(value, 0)
            value < episodesForGift[1] -> changeListenedValue(value, 1)
            value < episodesForGift[2] -> changeListenedValue(value, 2)
        }
        // Percentage of the last goal, truncated: 5 gives 5 / 15 * 100 = 33.3, shown as 33, and
        // anything above 15 is capped at 100.
        progress.progress = when {
            value <= episodesForGift.last() -> {
                ((value.toFloat() / episodesForGift.last().toFloat()) * 100).toInt()
            }
            else -> {
                100
            }
        }
    }

    /**
     * Updates the goal labels the same way as setChaptersListenedValue, but returns the percentage
     * instead of moving the bar.
     */
    fun getChaptersListenedValue(value: Int): Int {
        setBaseValuesForEpisodes()
        when {
            value < episodesForGift[0] -> changeListenedValue(value, 0)
            value < episodesForGift[1] -> changeListenedValue(value, 1)
            value < episodesForGift[2] -> changeListenedValue(value, 2)
        }
        return when {
            value <= episodesForGift.last() -> {
                ((value.toFloat() / episodesForGift.last().toFloat()) * 100).toInt()
            }
            else -> {
                100
            }
        }
    }

    /**
     * Finds the minute prize only for an exact threshold: 7 sits at index 1 and yields 30, while 5
     * is not a threshold and yields null.
     */
    fun getBonusValueForEpisodes(episodes: Int): Int? {
        val position = episodesForGift.indexOf(episodes)
        if (position < 0) {
            return null
        }
        return giftsFreeFm[position]
    }

    fun getMaxEpisodeGift(): Int? {
        return episodesForGift.lastOrNull()
    }

    /**
     * getOrNull with a fallback of 0 keeps all three labels filled even if the threshold list were
     * shorter.
     */
    private fun setBaseValuesForEpisodes() {
        listOf(
            goal0,
            goal1,
            goal2
        ).forEachIndexed { index, view ->
            view.text = context.getString(
                R.string.gifts_progress_widget_text_goal,
                episodesForGift.getOrNull(index) ?: 0
            )
        }
    }

    /**
     * An index outside 0 to 2 finds no label through getOrNull, so nothing changes.
     */
    private fun changeListenedValue(listenedEpisodes: Int, indexOfText: Int) {
        listOf(
            goal0,
            goal1,
            goal2
        ).getOrNull(indexOfText)?.let {
            it.text = context.getString(
                R.string.gifts_progress_widget_text_current,
                listenedEpisodes,
                episodesForGift.getOrNull(indexOfText) ?: 0
            )
        }
    }

    private fun setBaseValuesForGifts() {
        listOf(
            prize0,
            prize1,
            prize2
        ).forEachIndexed { index, view ->
            view.text = context.getString(
                R.string.text_plus_minutes,
                giftsFreeFm.getOrNull(index) ?: 0
            )
        }
    }

}
