package com.valdarix.fling.ui.audio

import androidx.fragment.app.FragmentManager
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.feature.appreview.AppReviewDialog
import com.valdarix.fling.utils.showSingle

/**
 * Shows the app review dialog for the trigger, about the episode that started.
 */
internal fun onEpisodeStartedCommand(trigger: String, episodeId: EpisodeId): (FragmentManager) -> Unit = { fm ->
    AppReviewDialog.newInstance(trigger, episodeId.bookId, episodeId.episodeIndex)
        .showSingle(fm, "App Review")
}
