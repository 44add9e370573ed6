/*
 * Binds the views of the fragment_audio_player layout to typed, final fields so callers can reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and hand
 * the new tree to bind. bind looks up each required child by id in a fixed order inside one
 * labeled block and stops at the first miss. Two ids are not stored as raw views but wrapped in
 * their own binding classes. The root itself is cast to CoordinatorLayout and stored in both
 * rootView and playerRoot. Once built, the object never changes, and all of its state is the set
 * of references taken during bind.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.valdarix.fling.widget.AnimatedStarsView;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding для {@code fragment_audio_player.xml}: root — {@link CoordinatorLayout}.
 */
public final class FragmentAudioPlayerBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as playerRoot, since bind passes the cast root
     * for both.
     */
    @NonNull private final CoordinatorLayout rootView;

    /**
     * Each public field is assigned once in the constructor and is non-null by construction,
     * because bind returns a binding only after every lookup succeeded, so callers need no null
     * checks.
     */
    @NonNull public final ConstraintLayout activeJourneyUnlockLayout;
    @NonNull public final TextView audioPlayerAutoModeButton;
    @NonNull public final ImageButton audioPlayerBackwardButton;
    @NonNull public final Barrier audioPlayerBottomPanelBarrier;
    @NonNull public final View audioPlayerBottomSpacer;
    @NonNull public final Guideline audioPlayerCenterGuide;
    @NonNull public final Button audioPlayerChaptersButton;
    @NonNull public final ImageButton audioPlayerCollapseButton;
    @NonNull public final ConstraintLayout audioPlayerContent;
    @NonNull public final ImageButton audioPlayerForwardButton;
    /**
     * Holds a nested binding built from the view with id audio_player_play_button_layout, not that
     * view itself; inner views are reached through that binding.
     */
    @NonNull public final BlockAudioPlayerPlayButtonBinding audioPlayerPlayButtonLayout;
    @NonNull public final TextView audioPlayerSpeedButton;
    @NonNull public final TextView audioPlayerSwitchTextButton;
    @NonNull public final TextView audioPlayerSwitchVoicesButton;
    @NonNull public final TextView audioPlayerUnlockButton;
    @NonNull public final SeekBar audioSeekbar;
    @NonNull public final TextView audioSeekbarEnd;
    @NonNull public final TextView audioSeekbarStart;
    @NonNull public final RecyclerView bookJourneyImagesView;
    @NonNull public final LinearLayout bookJourneyLayout;
    @NonNull public final TextView bookJourneySizeView;
    @NonNull public final MaterialButton buttonShowFlingSeries;
    @NonNull public final FrameLayout containerJourneyBottomPanel;
    @NonNull public final FragmentContainerView crystalCounterFragmentContainerView;
    @NonNull public final FragmentContainerView freeBalanceFragmentContainerView;
    @NonNull public final ImageView placeholderNotBought;
    @NonNull public final AnimatedStarsView playerAudioImage;
    @NonNull public final CardView playerAudioImageContainer;
    @NonNull public final TextView playerAudioInfo;
    @NonNull public final TextView playerAudioTitle;
    /**
     * Not looked up by id: bind fills it with the root view itself, so it is identical to
     * rootView.
     */
    @NonNull public final CoordinatorLayout playerRoot;
    @NonNull public final TextView titleJourney;
    /**
     * Nested binding for the view with id widget_unlock, built the same way as
     * audioPlayerPlayButtonLayout.
     */
    @NonNull public final WidgetUnlockImageJourneyLargeBinding widgetUnlock;

    /**
     * Private, so the only way in is bind, which guarantees every argument was found. Arguments
     * follow the field order, and swapping two of the same type (there are many TextView
     * parameters) would compile but wire the wrong views.
     */
    private FragmentAudioPlayerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout activeJourneyUnlockLayout,
            @NonNull TextView audioPlayerAutoModeButton,
            @NonNull ImageButton audioPlayerBackwardButton,
            @NonNull Barrier audioPlayerBottomPanelBarrier,
            @NonNull View audioPlayerBottomSpacer,
            @NonNull Guideline audioPlayerCenterGuide,
            @NonNull Button audioPlayerChaptersButton,
            @NonNull ImageButton audioPlayerCollapseButton,
            @NonNull ConstraintLayout audioPlayerContent,
            @NonNull ImageButton audioPlayerForwardButton,
            @NonNull BlockAudioPlayerPlayButtonBinding audioPlayerPlayButtonLayout,
            @NonNull TextView audioPlayerSpeedButton,
            @NonNull TextView audioPlayerSwitchTextButton,
            @NonNull TextView audioPlayerSwitchVoicesButton,
            @NonNull TextView audioPlayerUnlockButton,
            @NonNull SeekBar audioSeekbar,
            @NonNull TextView audioSeekbarEnd,
            @NonNull TextView audioSeekbarStart,
            @NonNull RecyclerView bookJourneyImagesView,
            @NonNull LinearLayout bookJourneyLayout,
            @NonNull TextView bookJourneySizeView,
            @NonNull MaterialButton buttonShowFlingSeries,
            @NonNull FrameLayout containerJourneyBottomPanel,
            @NonNull FragmentContainerView crystalCounterFragmentContainerView,
            @NonNull FragmentContainerView freeBalanceFragmentContainerView,
            @NonNull ImageView placeholderNotBought,
            @NonNull AnimatedStarsView playerAudioImage,
            @NonNull CardView playerAudioImageContainer,
            @NonNull TextView playerAudioInfo,
            @NonNull TextView playerAudioTitle,
            @NonNull CoordinatorLayout playerRoot,
            @NonNull TextView titleJourney,
            @NonNull WidgetUnlockImageJourneyLargeBinding widgetUnlock) {
        this.rootView = rootView;
        this.activeJourneyUnlockLayout = activeJourneyUnlockLayout;
        this.audioPlayerAutoModeButton = audioPlayerAutoModeButton;
        this.audioPlayerBackwardButton = audioPlayerBackwardButton;
        this.audioPlayerBottomPanelBarrier = audioPlayerBottomPanelBarrier;
        this.audioPlayerBottomSpacer = audioPlayerBottomSpacer;
        this.audioPlayerCenterGuide = audioPlayerCenterGuide;
        this.audioPlayerChaptersButton = audioPlayerChaptersButton;
        this.audioPlayerCollapseButton = audioPlayerCollapseButton;
        this.audioPlayerContent = audioPlayerContent;
        this.audioPlayerForwardButton = audioPlayerForwardButton;
        this.audioPlayerPlayButtonLayout = audioPlayerPlayButtonLayout;
        this.audioPlayerSpeedButton = audioPlayerSpeedButton;
        this.audioPlayerSwitchTextButton = audioPlayerSwitchTextButton;
        this.audioPlayerSwitchVoicesButton = audioPlayerSwitchVoicesButton;
        this.audioPlayerUnlockButton = audioPlayerUnlockButton;
        this.audioSeekbar = audioSeekbar;
        this.audioSeekbarEnd = audioSeekbarEnd;
        this.audioSeekbarStart = audioSeekbarStart;
        this.bookJourneyImagesView = bookJourneyImagesView;
        this.bookJourneyLayout = bookJourneyLayout;
        this.bookJourneySizeView = bookJourneySizeView;
        this.buttonShowFlingSeries = buttonShowFlingSeries;
        this.containerJourneyBottomPanel = containerJourneyBottomPanel;
        this.crystalCounterFragmentContainerView = crystalCounterFragmentContainerView;
        this.freeBalanceFragmentContainerView = freeBalanceFragmentContainerView;
        this.placeholderNotBought = placeholderNotBought;
        this.playerAudioImage = playerAudioImage;
        this.playerAudioImageContainer = playerAudioImageContainer;
        this.playerAudioInfo = playerAudioInfo;
        this.playerAudioTitle = playerAudioTitle;
        this.playerRoot = playerRoot;
        this.titleJourney = titleJourney;
        this.widgetUnlock = widgetUnlock;
    }

    /**
     * Returns the root captured in bind: the same view that inflate created, or that the caller
     * passed to bind.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent, so the root gets no parent-derived layout params and
     * is attached nowhere until the caller places getRoot() in a hierarchy.
     */
    @NonNull
    public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true it is dereferenced to add
     * the root.
     */
    @NonNull
    public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, while passing parent still lets the inflater build layout params from it. For
        // example, inflate(inflater, container, true) inflates detached, then adds the root to
        // container below, and bind receives the CoordinatorLayout, not container.
        View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
        // Attaching after inflation keeps the returned root the layout's root, which bind needs
        // for its CoordinatorLayout cast.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required id is absent, so inflate never returns a partial binding;
        // with attachToParent true the root is already in parent by then.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a CoordinatorLayout with all listed ids among its
     * descendants, whether freshly inflated or already on screen.
     */
    @NonNull
    public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the id whose lookup
        // just failed.
        int id;
        // Labeled block used as a forward jump: every failed lookup breaks here and skips to the
        // error path, while success returns from inside, so the code after the block runs only on
        // failure.
        missingId: {
            id = R.id.active_journey_unlock_layout;
            // findChildViewById is generic, so the result is cast to the declared type at this
            // assignment. A view of another class under this id throws ClassCastException, while
            // an absent id yields null and leaves the block.
            ConstraintLayout activeJourneyUnlockLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeJourneyUnlockLayout == null) {
                break missingId;
            }

            id = R.id.audio_player_auto_mode_button;
            TextView audioPlayerAutoModeButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerAutoModeButton == null) {
                break missingId;
            }

            id = R.id.audio_player_backward_button;
            ImageButton audioPlayerBackwardButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerBackwardButton == null) {
                break missingId;
            }

            id = R.id.audio_player_bottom_panel_barrier;
            Barrier audioPlayerBottomPanelBarrier = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerBottomPanelBarrier == null) {
                break missingId;
            }

            id = R.id.audio_player_bottom_spacer;
            View audioPlayerBottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerBottomSpacer == null) {
                break missingId;
            }

            id = R.id.audio_player_center_guide;
            Guideline audioPlayerCenterGuide = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerCenterGuide == null) {
                break missingId;
            }

            id = R.id.audio_player_chapters_button;
            Button audioPlayerChaptersButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerChaptersButton == null) {
                break missingId;
            }

            id = R.id.audio_player_collapse_button;
            ImageButton audioPlayerCollapseButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerCollapseButton == null) {
                break missingId;
            }

            id = R.id.audio_player_content;
            ConstraintLayout audioPlayerContent = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerContent == null) {
                break missingId;
            }

            id = R.id.audio_player_forward_button;
            ImageButton audioPlayerForwardButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerForwardButton == null) {
                break missingId;
            }

            id = R.id.audio_player_play_button_layout;
            // Looked up as a plain View because only its presence is checked here; typing its
            // contents is left to BlockAudioPlayerPlayButtonBinding.bind.
            View audioPlayerPlayButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerPlayButtonLayout == null) {
                break missingId;
            }
            // Wraps the found view in its own binding; any exception from that call passes
            // straight out of this method, since nothing here catches it.
            BlockAudioPlayerPlayButtonBinding audioPlayerPlayButtonLayoutBinding = BlockAudioPlayerPlayButtonBinding.bind(audioPlayerPlayButtonLayout);

            id = R.id.audio_player_speed_button;
            TextView audioPlayerSpeedButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerSpeedButton == null) {
                break missingId;
            }

            id = R.id.audio_player_switch_text_button;
            TextView audioPlayerSwitchTextButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerSwitchTextButton == null) {
                break missingId;
            }

            id = R.id.audio_player_switch_voices_button;
            TextView audioPlayerSwitchVoicesButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerSwitchVoicesButton == null) {
                break missingId;
            }

            id = R.id.audio_player_unlock_button;
            TextView audioPlayerUnlockButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerUnlockButton == null) {
                break missingId;
            }

            id = R.id.audio_seekbar;
            SeekBar audioSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (audioSeekbar == null) {
                break missingId;
            }

            id = R.id.audio_seekbar_end;
            TextView audioSeekbarEnd = ViewBindings.findChildViewById(rootView, id);
            if (audioSeekbarEnd == null) {
                break missingId;
            }

            id = R.id.audio_seekbar_start;
            TextView audioSeekbarStart = ViewBindings.findChildViewById(rootView, id);
            if (audioSeekbarStart == null) {
                break missingId;
            }

            id = R.id.book_journey_images_view;
            RecyclerView bookJourneyImagesView = ViewBindings.findChildViewById(rootView, id);
            if (bookJourneyImagesView == null) {
                break missingId;
            }

            id = R.id.book_journey_layout;
            LinearLayout bookJourneyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookJourneyLayout == null) {
                break missingId;
            }

            id = R.id.book_journey_size_view;
            TextView bookJourneySizeView = ViewBindings.findChildViewById(rootView, id);
            if (bookJourneySizeView == null) {
                break missingId;
            }

            id = R.id.button_show_fling_series;
            MaterialButton buttonShowFlingSeries = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowFlingSeries == null) {
                break missingId;
            }

            id = R.id.container_journey_bottom_panel;
            FrameLayout containerJourneyBottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (containerJourneyBottomPanel == null) {
                break missingId;
            }

            id = R.id.crystal_counter_fragment_container_view;
            FragmentContainerView crystalCounterFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (crystalCounterFragmentContainerView == null) {
                break missingId;
            }

            id = R.id.free_balance_fragment_container_view;
            FragmentContainerView freeBalanceFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (freeBalanceFragmentContainerView == null) {
                break missingId;
            }

            id = R.id.placeholder_not_bought;
            ImageView placeholderNotBought = ViewBindings.findChildViewById(rootView, id);
            if (placeholderNotBought == null) {
                break missingId;
            }

            id = R.id.player_audio_image;
            AnimatedStarsView playerAudioImage = ViewBindings.findChildViewById(rootView, id);
            if (playerAudioImage == null) {
                break missingId;
            }

            id = R.id.player_audio_image_container;
            CardView playerAudioImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerAudioImageContainer == null) {
                break missingId;
            }

            id = R.id.player_audio_info;
            TextView playerAudioInfo = ViewBindings.findChildViewById(rootView, id);
            if (playerAudioInfo == null) {
                break missingId;
            }

            id = R.id.player_audio_title;
            TextView playerAudioTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerAudioTitle == null) {
                break missingId;
            }

            // Taken by cast instead of lookup because findChildViewById searches only descendants
            // of rootView, never rootView itself; a root of any other class throws
            // ClassCastException here. id is not reassigned for this step, but it is only read
            // after a later failed lookup overwrites it.
            CoordinatorLayout playerRoot = (CoordinatorLayout) rootView;

            id = R.id.title_journey;
            TextView titleJourney = ViewBindings.findChildViewById(rootView, id);
            if (titleJourney == null) {
                break missingId;
            }

            id = R.id.widget_unlock;
            // Plain View lookup like audio_player_play_button_layout, wrapped below by
            // WidgetUnlockImageJourneyLargeBinding.bind.
            View widgetUnlock = ViewBindings.findChildViewById(rootView, id);
            if (widgetUnlock == null) {
                break missingId;
            }
            WidgetUnlockImageJourneyLargeBinding widgetUnlockBinding = WidgetUnlockImageJourneyLargeBinding.bind(widgetUnlock);

            // Reached only when all lookups succeeded; arguments must match the constructor's
            // order, with the two wrapped bindings passed in place of their raw views.
            return new FragmentAudioPlayerBinding((CoordinatorLayout) rootView, activeJourneyUnlockLayout,
                    audioPlayerAutoModeButton, audioPlayerBackwardButton, audioPlayerBottomPanelBarrier,
                    audioPlayerBottomSpacer, audioPlayerCenterGuide, audioPlayerChaptersButton,
                    audioPlayerCollapseButton, audioPlayerContent, audioPlayerForwardButton,
                    audioPlayerPlayButtonLayoutBinding, audioPlayerSpeedButton, audioPlayerSwitchTextButton,
                    audioPlayerSwitchVoicesButton, audioPlayerUnlockButton, audioSeekbar, audioSeekbarEnd,
                    audioSeekbarStart, bookJourneyImagesView, bookJourneyLayout, bookJourneySizeView,
                    buttonShowFlingSeries, containerJourneyBottomPanel, crystalCounterFragmentContainerView,
                    freeBalanceFragmentContainerView, placeholderNotBought, playerAudioImage,
                    playerAudioImageContainer, playerAudioInfo, playerAudioTitle, playerRoot, titleJourney,
                    widgetUnlockBinding);
        }
        // Turns the failing id into its full resource name in package:type/entry form. For
        // example, if audio_seekbar is absent, id still equals R.id.audio_seekbar after the break,
        // so the message ends with id/audio_seekbar.
        String missingId = rootView.getResources().getResourceName(id);
        // Raises a NullPointerException naming the absent view, so any mismatch between layout and
        // binding surfaces on the first bind rather than later at a field use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
