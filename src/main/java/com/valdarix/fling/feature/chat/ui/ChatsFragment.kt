/*
 * Shows the chat list in a one-column grid, fed by the chat manager's live list with deleted chats
 * filtered out, and opens the chat screen when a row is tapped or when an introductory chat first
 * appears. A progress bar covers the list until the first emission arrives. A tip pointing at the
 * first locked chat is placed from the observer and from a runnable posted half a second after
 * each resume. The tip hides on the first scroll and is then marked as shown in the view model.
 * The binding exists only between onCreateView and onDestroyView, which also cancels pending tip
 * callbacks.
 */
package com.valdarix.fling.feature.chat.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentChatsBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.feature.chat.ChatManager
import com.valdarix.fling.feature.chat.ChatUi
import com.valdarix.fling.feature.chat.adapter.ChatsAdapter
import com.valdarix.fling.feature.chat.vm.ChatsViewModel
import com.valdarix.fling.utils.dpToPx
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatsFragment : Hilt_ChatsFragment() {

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    private var binding: FragmentChatsBinding? = null

    private val viewModel: ChatsViewModel by viewModels()

    /**
     * Last seen number of unlocked chats; starting at 0 means the first emission with any unlocked
     * chat scrolls to the top, as does each later change in the count.
     */
    private var unlockedChatsCount = 0

    private val handlerForTip = Handler()
    /**
     * The runnable re-checks the conditions when it runs, because the list or the shown flag may
     * change during the delay.
     */
    private val setupTipAction = Runnable {
        val chats = chatManager.chats.value?.filter { !it.deleted }
        if (!viewModel.chatTipWasShown && chats?.isNotEmpty() == true) {
            setupTipSection(chats)
        }
    }

    override fun getToolbar(): Toolbar? = binding?.toolbar?.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatsBinding.inflate(inflater, container, false)

        val adapter = createChatAdapter()

        // The list stays hidden until the first chats emission calls showHideProgress with false.
        showHideProgress(binding, true)
        setupView(adapter, binding!!)
        subscribeUi(adapter)

        return binding?.root!!
    }

    private fun setupView(adapter: ChatsAdapter, b: FragmentChatsBinding) = b.run {

        chatsRecycler.adapter = adapter
        chatsRecycler.layoutManager = GridLayoutManager(requireContext(), 1)

        (root.layoutParams as FrameLayout.LayoutParams)
            .setMargins(0, 0, 0, 67f.dpToPxInt())

        toolbar.freeBalanceFragmentContainerView.isGone = true

    }

    private fun subscribeUi(adapter: ChatsAdapter) {

        chatManager.chats.observe(viewLifecycleOwner) { chats ->

            val notDeletedChats = chats.filter { !it.deleted }
            // The placeholder shows when the list is empty or every chat is deleted.
            binding?.noChats?.isVisible = !notDeletedChats.isNotEmpty()

            showHideProgress(binding, false)

            // The flag is set before navigating, so a re-emission after coming back does not
            // reopen the intro chat; both branches submit the same list.
            if (!viewModel.interChatWasShown) {
                // The search runs over all chats, deleted ones included.
                val interChat = chats.firstOrNull { it.isIntroductory }
                interChat?.let {
                    viewModel.interChatWasShown = true
                    analytics.log(AnalyticsEvent.IntroChatViewed())
                    navigateSafe(findNavController(),R.id.nav_chat, bundleOf(
                            "chatId" to it.id,
                            "name" to it.title,
                            "picture" to (it.picture ?: ""),
                            "intro" to true,
                            "bookId" to it.bookId,
                    ))
                }
                adapter.submitList(notDeletedChats)
            } else {
                adapter.submitList(notDeletedChats)
            }

            if (!viewModel.chatTipWasShown && notDeletedChats.isNotEmpty()) {
                setupTipSection(notDeletedChats)
            }
            // Deleted chats are counted here too, unlike the list that was submitted.
            val unlockedCount = chats.count { it.unlocked }
            if (unlockedCount != unlockedChatsCount) {
                unlockedChatsCount = unlockedCount
                binding?.chatsRecycler?.scrollToPosition(0)
            }

        }
        // Each newly reported chat is handed back to the view model to be saved, one at a time.
        viewModel.newChats.observe(viewLifecycleOwner) {
            it.forEach { pdo -> viewModel.saveChat(pdo) }
        }
    }

    private fun setupTipSection(chats: List<ChatUi>) {
        // the tip points at the first locked chat
        val position = chats.firstOrNull { !it.unlocked }?.run { chats.indexOf(this) } ?: -1

        // This is null while the row is not laid out, which is why onResume retries after a delay.
        val child = binding?.chatsRecycler?.layoutManager?.findViewByPosition(position)
        if (child != null) {
            // Puts the tip 30dp above the top edge of the row, in the recycler's parent
            // coordinates.
            binding?.tipUnlockChat?.y = ((binding?.chatsRecycler?.y ?: 0f) + child.y - 30.dpToPx())
            binding?.tipUnlockChat?.isVisible = true

            // The listener removes itself, so only the first scroll hides the tip and sets the
            // flag.
            binding?.chatsRecycler?.setOnScrollChangeListener { _, _, _, _, _ ->
                binding?.tipUnlockChat?.isGone = true
                viewModel.chatTipWasShown = true
                binding?.chatsRecycler?.setOnScrollChangeListener(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val chats = chatManager.chats.value?.filter { !it.deleted }

        // The hasCallbacks check keeps repeated resumes from queueing the same runnable twice.
        if (!viewModel.chatTipWasShown && chats?.isNotEmpty() == true && !HandlerCompat.hasCallbacks(
                handlerForTip, setupTipAction
            )
        ) {
            handlerForTip.postDelayed(setupTipAction, 500)
        }
    }

    override fun onDestroyView() {
        // Pending tip runs are dropped here, so none fires after the binding is cleared.
        handlerForTip.removeCallbacksAndMessages(null)
        binding?.chatsRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The progress bar and the list are always shown opposite to each other.
     */
    private fun showHideProgress(b: FragmentChatsBinding?, isVisibleProgress: Boolean) {
        b?.progress?.isVisible = isVisibleProgress
        b?.chatsRecycler?.isVisible = isVisibleProgress.not()
    }

    private fun createChatAdapter(): ChatsAdapter {
        // The first callback opens a chat with the same arguments as the intro navigation, with a
        // null preview sent as an empty string. The second opens the unlock dialog for that chat.
        return ChatsAdapter({ id, title, preview, intro, bookId ->
            navigateSafe(findNavController(),R.id.nav_chat,
                bundleOf(
                    "chatId" to id, "name" to title, "picture" to (preview ?: ""), "intro" to intro,
                    "bookId" to bookId
                )
            )
        }, { chatId, title ->
                ChatInfoUnlockDialog.newInstance(chatId, title ?: "").showSingle(childFragmentManager, "Update")
        })
    }
}
