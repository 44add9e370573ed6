/*
 * Hilt_BookJourneyPlaylistDialog casts its component to this type and calls it once on attach.
 */
package com.valdarix.fling.ui.book;

public interface BookJourneyPlaylistDialog_GeneratedInjector {
  void injectBookJourneyPlaylistDialog(BookJourneyPlaylistDialog bookJourneyPlaylistDialog);
}
