/*
 * Shows one chat's message history and the answer choices the user can send, for the chat given in
 * the navigation arguments. On view creation it builds both adapters, wires the views, subscribes
 * to the view model's LiveData, and then asks the view model to load the messages and user name.
 * Each messages emission is matched against the full chat script (`fullChat`) to find the next
 * steps. The fragment then does one of two things: it shows an offline notice while a time gate is
 * still running, or it fills the answer list and appends a typing placeholder. A chat-end popup
 * action posts a delayed runnable that reveals the "more chats" layout; pending posts are cleared
 * when the view is destroyed.
 */
package com.valdarix.fling.feature.chat.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentChatBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.feature.chat.ChatAnswer
import com.valdarix.fling.feature.chat.ChatMessage
import com.valdarix.fling.feature.chat.adapter.ChatAnswersAdapter
import com.valdarix.fling.feature.chat.adapter.ChatMessagesAdapter
import com.valdarix.fling.feature.chat.vm.ChatViewModel
import com.valdarix.fling.repository.pdo.MessagePdo
import com.valdarix.fling.repository.pdo.NextMessagePdo
import com.valdarix.fling.utils.UiUtils
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.navigateSafe
import com.google.firebase.Timestamp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills the three injected fields before the fragment's lifecycle callbacks use them.
 */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    private val args: ChatFragmentArgs by navArgs()

    private var binding: FragmentChatBinding? = null

    private val viewModel: ChatViewModel by viewModels()

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * carries only `introChatFinishedAction`.
     */
    private val handlerForMoreChats = Handler()

    /**
     * Runs 3000 ms after a chat-end popup step is reached. Setting `showMoreChatShown` stops the
     * messages observer from scheduling it again for this view model.
     */
    private val introChatFinishedAction: Runnable = Runnable {
        analytics.log(AnalyticsEvent.IntroChatFinished())
        binding?.layoutMoreChats?.visibility = View.VISIBLE
        binding?.continueButton?.setOnClickListener {
            onBarNavigationUp()
            findNavController().navigateUp()
        }
        viewModel.showMoreChatShown = true
    }

    /**
     * Adapters are created first, because both `setupView` and `subscribeUi` need the same
     * instances. Loading is requested only after the observers are registered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatBinding.inflate(inflater, container, false)
        val chatAdapter = createChatAdapter()
        val answersAdapter = createAnswersAdapter()
        setupView(chatAdapter, answersAdapter, binding!!)
        subscribeUi(chatAdapter, answersAdapter, binding!!)

        // Panning keeps the focused answer input visible when the keyboard opens, instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel.getChatMessagesFromDB(args.chatId)
        viewModel.getUserNameFromChat(args.chatId)

        return binding!!.root
    }

    private fun setupView(chatAdapter: ChatMessagesAdapter, answersAdapter: ChatAnswersAdapter, b: FragmentChatBinding) {
        analytics.log { AnalyticsEvent.ChatsChatOpened(bookMeta(args.bookId)) }

        b.chatRecycler.adapter = chatAdapter
        b.answersRecycler.adapter = answersAdapter
        b.name.text = args.name
        // An invalid or blank picture URL is skipped, so the avatar keeps whatever the layout
        // gives it.
        if (URLUtil.isValidUrl(args.picture)) {
            loadImage(b.avatar, args.picture)
        }

        b.avatar.setOnClickListener {
            analytics.log { AnalyticsEvent.ChatProfileClick(bookMeta(args.bookId)) }

            navigateSafe(
                findNavController(),
                R.id.nav_character,
                bundleOf("chatId" to args.chatId)
            )
        }
        b.chatRecycler.layoutManager = GridLayoutManager(requireContext(), 1)
        b.answersRecycler.layoutManager = GridLayoutManager(requireContext(), 1)
        // Every insert into the chat list scrolls the chat toward its end, so new messages and the
        // typing placeholder come into view.
        chatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                (b.chatRecycler.layoutManager as GridLayoutManager).smoothScrollToPosition(
                    b.chatRecycler,
                    null,
                    chatAdapter.itemCount
                )
            }
        })

        b.backButton.setOnClickListener {
            onBarNavigationUp()
            findNavController().navigateUp()
        }

        // The crystal counter is hidden here, although the `crystalCounter` observer keeps
        // updating its count.
        b.freeBalanceFragmentContainerView.visibility = View.VISIBLE
        b.bookCrystalCounter.root.visibility = View.GONE

        // This margin is provisional; the `isPremium` observer replaces it once a value arrives.
        // Opening from a text book always gives a zero bottom margin.
        val defaultBottomPadding =
            resources.getDimensionPixelSize(R.dimen.default_snackbar_ads_padding)
        val params = (b.root.layoutParams as FrameLayout.LayoutParams)
        params.setMargins(
            0,
            0,
            0,
            if (args.fromTextBook) 0 else defaultBottomPadding
        )
    }

    private fun navigateToGifts(view: View) {
        findNavController().navigate(R.id.nav_gifts, bundleOf("page" to 1))
    }

    private fun subscribeUi(chatAdapter: ChatMessagesAdapter, answersAdapter: ChatAnswersAdapter, b: FragmentChatBinding) {
        // Each emission saves the chat, then decides from the last shown message what comes next.
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            viewModel.saveChat(args.chatId)
            val lastMessage = messages.lastOrNull()
            val newMessages: List<NextMessagePdo>?
            if (lastMessage != null) {
                // Next steps come from the script entry whose id matches the last shown message.
                // If `fullChat` is not loaded yet, this is null and no answers or placeholder are
                // produced.
                val fullMessage = viewModel.fullChat.value?.firstOrNull { it.id == lastMessage.id }
                newMessages = fullMessage?.nextMessage
                // The end-of-chat popup is checked only until the "more chats" layout has been
                // shown once.
                if (viewModel.showMoreChatShown == false) {
                    if (fullMessage?.action?.type == "popup" &&
                        fullMessage?.action?.key == "ChatEndPopup"
                    ) {
                        onInfoChatFinished()
                    }
                }
            } else {
                newMessages = null
            }
            newMessages?.let {
                if (it.isNotEmpty()) {
                    // The gate is in milliseconds and is taken from the first next step only.
                    // Example: last message at 100 s and now 130 s give 30000 ms elapsed. A gate
                    // of 60000 shows the offline notice, while a gate of 20000 proceeds to the
                    // answers. A missing `createdAt` counts as 0, so the elapsed time is huge and
                    // the gate passes.
                    val timeGate = it.first()?.timegate ?: 0L
                    if (timeGate > 0) {
                        val now = Timestamp.now().seconds
                        val lastChatReceivedTimeInSeconds = messages.lastOrNull()?.createdAt?.seconds ?: 0L
                        // The next step is still behind its time gate: show the offline notice instead of answers
                        if ((now - lastChatReceivedTimeInSeconds)* 1000 <= timeGate) {
                            binding?.chatRecycler?.clearAnimation()
                            // The offline entry goes only into the submitted list (`messages +
                            // ...` builds a new list), not into `messages`. The early return skips
                            // the normal submit below.
                            val newSystemMessage = ChatMessage(
                                id = it.hashCode().toString(),
                                text = getString(R.string.chat_screen_text_is_offline, args.name),
                                label = "",
                                fromUser = false,
                                isTyping = false,
                                createdAt = Timestamp.now(),
                                isOffline = true
                            )
                            chatAdapter.submitList(messages + newSystemMessage)
                            binding?.answersLayout?.visibility = View.GONE
                            return@observe
                        }
                        createMessagesForTheNextStep(answersAdapter, messages, it)
                    } else {
                        createMessagesForTheNextStep(answersAdapter, messages, it)
                    }
                }
            }
            // `createMessagesForTheNextStep` may have appended a typing placeholder to `messages`
            // in place, so this submit includes it.
            binding?.chatRecycler?.clearAnimation()
            chatAdapter.submitList(messages)
        }
        // Each script load triggers `getUserChat` for this chat, which feeds the messages observer
        // above.
        viewModel.fullChat.observe(viewLifecycleOwner) {
            viewModel.getUserChat(args.chatId)
        }
        viewModel.crystalCounter.observe(viewLifecycleOwner) {
            b.bookCrystalCounter.root.setCount(it)
        }
        viewModel.chatTitle.observe(viewLifecycleOwner) {
            // Keeps the part of the title before the first word "by". For example, "Tale by Ann"
            // gives "From Tale ", and "Lullaby" is shown whole, as is a title without "by".
            b.fromBookText.text = "From " + it.split(Regex("\\bby\\b")).firstOrNull()
        }
        // Free users get the larger ads padding and premium users the snackbar padding; a
        // text-book entry still forces zero.
        viewModel.isPremium.observe(viewLifecycleOwner) {
            val sharedPadding = if (!it) {
                resources.getDimensionPixelSize(R.dimen.default_snackbar_ads_padding)
            } else {
                resources.getDimensionPixelSize(R.dimen.default_snackbar_bottom_padding)
            }
            val params = (b.root.layoutParams as FrameLayout.LayoutParams)
            params.setMargins(
                0,
                0,
                0,
                if (args.fromTextBook) 0 else sharedPadding
            )
        }
    }

    /**
     * The `hasCallbacks` check stops repeated messages emissions within the 3 s window from
     * posting the action twice.
     */
    private fun onInfoChatFinished() {
        if (HandlerCompat.hasCallbacks(handlerForMoreChats, introChatFinishedAction).not()) {
            handlerForMoreChats.postDelayed(introChatFinishedAction, 3000)
        }
    }

    override fun getToolbar(): Toolbar? = null

    /**
     * Animations are stopped and adapters detached so the recyclers drop them with the view.
     * Removing the handler posts keeps the runnable from touching a destroyed view or navigating
     * afterwards.
     */
    override fun onDestroyView() {
        (binding?.chatRecycler?.adapter as? ChatMessagesAdapter)?.stopAnims()
        binding?.chatRecycler?.clearAnimation()
        binding?.chatRecycler?.adapter = null
        binding?.answersRecycler?.adapter = null
        handlerForMoreChats.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    private fun createChatAdapter(): ChatMessagesAdapter {
        return ChatMessagesAdapter()
    }

    /**
     * Both callbacks log the click and add the answer as a user message. The second callback also
     * passes the answer text as an extra argument and hides the keyboard.
     */
    private fun createAnswersAdapter(): ChatAnswersAdapter {
        return ChatAnswersAdapter(
            { answer ->
                analytics.log { AnalyticsEvent.ChatsChatResponseClick(bookMeta(args.bookId), answer.text) }
                viewModel.addMessage(
                    args.chatId,
                    ChatMessage(
                        text = answer.text,
                        id = answer.id,
                        label = answer.label,
                        fromUser = true,
                        isTyping = false,
                        createdAt = Timestamp.now()
                    )
                )
            },
            { answer ->
                analytics.log { AnalyticsEvent.ChatsChatResponseClick(bookMeta(args.bookId), answer.text) }
                viewModel.addMessage(
                    args.chatId,
                    ChatMessage(
                        text = answer.text,
                        id = answer.id,
                        label = answer.label,
                        fromUser = true,
                        isTyping = false,
                        createdAt = Timestamp.now()
                    ),
                    answer.text
                )
                UiUtils.hideKeyboard(requireActivity(), null)
            }
        )
    }

    /**
     * Builds the answer choices and the typing placeholder for the step after the last shown
     * message, and mutates `messages` in place.
     */
    private fun createMessagesForTheNextStep(
        answersAdapter: ChatAnswersAdapter,
        messages: MutableList<ChatMessage>,
        newMessages: List<NextMessagePdo>
    ) {
        val nextMessage = newMessages.firstOrNull()
        val newFullMessage =
            viewModel.fullChat.value?.firstOrNull { it.id == nextMessage?.id }
        // True when the first next step's script entry has sender "user". In that case every next
        // step is offered as a user answer.
        val isSystemMessage = newFullMessage?.sender == "user"
        var nextMessageFull: MessagePdo? = null
        val chatAnswers = mutableListOf<ChatAnswer>()
        if (isSystemMessage) {
            // Next steps missing from the script are skipped. `nextMessageFull` ends up holding
            // the lookup for the last next step.
            newMessages.forEach { next ->
                nextMessageFull = viewModel.fullChat.value?.firstOrNull { f -> f.id == next.id }
                nextMessageFull?.let {
                    chatAnswers.add(
                        ChatAnswer(
                            id = it.id,
                            text = it.text,
                            label = next.label,
                            input = it.action?.type == "input" && it.action.key == "UserName"
                        )
                    )
                }
            }
        } else {
            // Only the first next step is looked up for a non-user sender, and no answers are
            // offered.
            nextMessageFull = viewModel.fullChat.value?.firstOrNull { it.id == nextMessage?.id }
        }
        answersAdapter.submitList(chatAnswers)
        // An empty answer list hides the answer panel, which also happens for non-user steps.
        binding?.answersLayout?.visibility = if (chatAnswers.isEmpty()) View.GONE else View.VISIBLE
        // Append an empty placeholder entry for the upcoming step
        if (nextMessageFull != null) {
            // The placeholder is attributed to the user when the next step is the user's. Its id
            // is derived from the next-step list's hash.
            messages.add(
                ChatMessage(
                    text = "",
                    id = newMessages.hashCode().toString(),
                    label = "",
                    fromUser = isSystemMessage,
                    isTyping = true,
                    createdAt = Timestamp.now()
                )
            )
        }
    }

    /**
     * Repeats the view cleanup for the case where `onDestroyView` did not run. When it did, the
     * binding is already null and only the handler removal has any effect.
     */
    override fun onDestroy() {
        binding?.chatRecycler?.clearAnimation()
        binding?.chatRecycler?.adapter = null
        binding?.answersRecycler?.adapter = null
        handlerForMoreChats.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroy()
    }

}
