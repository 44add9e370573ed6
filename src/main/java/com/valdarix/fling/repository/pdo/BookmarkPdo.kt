package com.valdarix.fling.repository.pdo

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Unknown document fields are ignored; every parameter has a default, so a no-argument constructor
 * exists for deserialization.
 */
@IgnoreExtraProperties
data class BookmarkPdo(
  // server id
  val id: String = "",
  val chapter: Int = 0,
  // time into episode
  val time: Float = 0f,
  // array of unlocks
  val unlockedChapters: List<Int>? = null,
  // unlocked journey chapters
  val unlockedJourneys: Map<String, List<Int>>? = null,
  // unlocked chapters in a series of stories
  val unlockedSeries: Map<String, List<Int>>? = null,
  val unlockedTextEpisodes: List<Int>? = null,

  val completedEpisodes: List<Int>? = null,

  // if this bookmark is viewed
  val viewed: Boolean = false,

  // if the story is liked
  val liked: Boolean = false,

  // if the story is completed
  val completed: Boolean = false,

  // the date this bookmark was made
  val setDate: Timestamp? = null,
  val textChapter: Int = 0,
  val textProgress: Float = 0f,
	// percentage progress
  val progress: Float = 0f,
	val lastActiveFrom: String? = null,
  val selectedVoice: String? = null
) {
  /**
   * One-based chapter, derived from chapter on each read and left out of equals: chapter 0 gives 1.
   */
  val chapterBased1: Int
    get() = chapter + 1
}

// the further of the audio chapter and the text chapter
val BookmarkPdo.maxChapterProgress: Int
  get() {
	// Text chapter 3 and audio chapter 1 give 3.
	return maxOf(textChapter, chapter)
  }
