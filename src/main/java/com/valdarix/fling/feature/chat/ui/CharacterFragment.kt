/*
 * Shows a chat character's profile page. It requests the chat named by the navigation argument,
 * then fills the name, avatar, book subtitle and delete action from the observed chat. Each chat
 * emission also starts the book load, whose result fills the book tile, while the crystal count
 * and errors arrive through their own live data. The fragment is registered with the default
 * EventBus from view creation to view destruction, so a DeleteChatEvent is handled only while a
 * view exists.
 */
package com.valdarix.fling.feature.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentCharacterPageBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.event.DeleteChatEvent
import com.valdarix.fling.feature.chat.vm.CharacterViewModel
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class CharacterFragment : Hilt_CharacterFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held after the
   * view is gone.
   */
  private var binding: FragmentCharacterPageBinding? = null

  @Inject
  lateinit var analytics: SwissKnifeAnalytics
  @Inject
  lateinit var remoteConfig: FlingRemoteConfig
  @Inject
  lateinit var timeBalanceManager: FlingTimeBalanceManager

  private val viewModel by viewModels<CharacterViewModel>()

  private val args by navArgs<CharacterFragmentArgs>()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    val b = FragmentCharacterPageBinding.inflate(inflater, container, false)
    binding = b
    // Paired with the unregister in onDestroyView, so each created view registers this fragment
    // exactly once.
    EventBus.getDefault().register(this)
    setupView(b)
    subscribeUi(b)
    viewModel.getChat(args.chatId)
    return b.root
  }

  override fun getToolbar(): Toolbar? = null

  private fun setupView(b: FragmentCharacterPageBinding) {
    // The root receives its layout params from the container during inflation, so this cast needs
    // a FrameLayout container; the 67dp bottom margin is converted to pixels.
    val lp = b.root.layoutParams as FrameLayout.LayoutParams
    lp.setMargins(0, 0, 0, dpToPxInt(67f))
    with(b) {
      backButton.setOnClickListener {
        onBarNavigationUp()
        findNavController().navigateUp()
      }
      freeBalanceFragmentContainerView.visibility = View.VISIBLE
      bookCrystalCounter.root.visibility = View.GONE
    }
  }

  private fun navigateToGifts(view: View) {
    findNavController().navigate(R.id.nav_gifts, bundleOf("page" to 1))
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: DeleteChatEvent) {
    viewModel.deleteChat(args.chatId)
    // The chats destination stays on the stack because the pop is not inclusive.
    findNavController().popBackStack(R.id.nav_chats, false)
  }

  private fun subscribeUi(b: FragmentCharacterPageBinding) {
    viewModel.fullChat.observe(viewLifecycleOwner) { chat ->
      viewModel.loadBook(chat.bookId)
      // For a title "Dune by Frank Herbert", splitting on the whole word "by" leaves "Dune " for
      // the subtitle, and a null title gives an empty string.
      with(b) {
        name.setText(chat.characterName)
        if (URLUtil.isValidUrl(chat.picture)) avatar.loadImage(chat.picture)
        // Only the part of the title before "by" is shown
        bookName.setText(getString(R.string.character_screen_subtitle_from_book,
            (chat.title?.split(Regex("\\bby\\b"))?.firstOrNull() ?: "")))
        // The dialog does not delete anything itself; deletion happens in onEvent once a
        // DeleteChatEvent is posted.
        deleteChat.setOnClickListener {
          analytics.log { AnalyticsEvent.ChatProfileDeleteClick(bookMeta(chat.bookId)) }
          DeleteChatDialog.newInstance(chat.title ?: "", chat.characterName, chat.bookId)
              .showSingle(childFragmentManager, "Character")
        }
      }
    }
    viewModel.crystalCounter.observe(viewLifecycleOwner) {
      b.bookCrystalCounter.root.setCount(it)
    }
    // The book may be null, and a null imageRef is still passed to loadImage.
    viewModel.bookModel.observe(viewLifecycleOwner) { book ->
      b.bookTile.loadImage(book?.imageRef)
    }
    viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
      view?.let { FlingSnackbar(it).showError(error) }
    }
  }

  override fun onDestroyView() {
    EventBus.getDefault().unregister(this)
    binding = null
    super.onDestroyView()
  }
}
