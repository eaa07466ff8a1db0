/*
 * Fragment that lists friends page by page and sends an AI avatar card to the friend the adapter
 * holds as current. Pages come from PartyUserViewModel, and each page's last entry supplies the
 * user id and timestamp cursor for the next fetch. The send button posts target_virtual_uid
 * through AvatarApi and dismisses the dialog on either outcome, posting AvatarCardSentEvent on
 * success. Impressions are tracked on view creation and after a successful send.
 */
package app.avatar

import analytics.GAEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.app.R
import app.ui.binding.OfoListPanelBinding
import event.AvatarCardSentEvent
import org.greenrobot.eventbus.EventBus
import app.util3.write
import app.network.ApiService
import app.network.launchInScope
import kotlinx.coroutines.GlobalScope
import app.text2.observe
import app.ui2.showMessage
import app.timeline.user.PartyUserViewModel
import app.base.ext.ScreenUtils
import app.chat.ui.SpacingItemDecoration

class ShareAvatarCardDialog : InjectableFragmentBase() {
    private lateinit var binding: OfoListPanelBinding
    private val friendAdapter = FriendListAdapter()

    private val viewModel by viewModels<PartyUserViewModel>()
    /**
     * Paging cursor: the user_id and ts of the last entry of the most recent non-empty page.
     */
    private var lastUserId: String? = null
    private var lastTs = 0

    /**
     * When refresh is false the cursor is cleared so the first page is fetched, and when it is
     * true the saved cursor is sent. The type comes from the fragment arguments and defaults to 0
     * when absent.
     */
    private fun loadFriends(refresh: Boolean) {
        if (!refresh) {
            lastUserId = null
            lastTs = 0
        }

        viewModel.fetchFriendPage(arguments?.getInt("type", 0) ?: 0, lastUserId, lastTs)
    }

    // Joins the non-empty parts and writes them with level 2 under TAG.
    private fun log(vararg message: String) {
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        // TAG is a non-empty constant, so only an empty joined text, such as when every part is
        // empty, skips the write.
        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
            write(2, TAG, text)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return OfoListPanelBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.updateLoadMoreState(true)
        binding.listView.resetRefreshState()
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.setEmptyViewResource(R.mipmap.friend_list_empty_icon)
        binding.listView.setEmptyViewText(getString(R.string.no_contact_book_friends))
        binding.listView.recyclerView.adapter = friendAdapter
        binding.listView.recyclerView.addItemDecoration(SpacingItemDecoration(ScreenUtils.dpToPx(this, 10f)))
        binding.listView.setLoadDataListener { loadFriends(it) }

        binding.sendBtn.setOnClickListener {
            if (!it.isClickable) {
                return@setOnClickListener
            }
            // The button is disabled here and re-enabled 500 ms later at the end, whether or not a
            // request was sent.
            it.isClickable = false
            val currentUser = friendAdapter.currentUser
            val virtualUid = currentUser?.virtual_uid
            // With no current friend or an empty virtual_uid, nothing is sent and only a log line
            // is written.
            if (virtualUid.isNullOrEmpty()) {
                log("virtualUid is null or empty")
            } else {
                // The request runs in GlobalScope, not in a scope owned by this fragment.
                launchInScope(GlobalScope, {
                    ApiService.api.create(AvatarApi::class.java).sendAiAvatarCard(
                        mapOf("target_virtual_uid" to virtualUid),
                    )
                }, {
                    log("sendAiAvatarCard success")
                    dismiss()
                    showMessage("Avatar card sent successfully", R.mipmap.ic_toast_success)
                    EventBus.getDefault().post(AvatarCardSentEvent())
                    GAEvent("impr").let {
                        it.pageName = "head_cards_sent_successfully"
                        it.putString("other_user_id", virtualUid)
                        it.track2()
                    }
                }, {
                    log("sendAiAvatarCard failed")
                    dismiss()
                    // A failure shows the error message only when it is non-null.
                    it.message?.let { showMessage(it) }
                })
            }
            it.postDelayed({ it.isClickable = true }, 500)
        }

        observe(viewModel.friendListLiveData) {
            // An empty page leaves the cursor unchanged, so the next load sends the same position
            // again.
            val canRefresh = it.data.isNotEmpty()
            if (canRefresh) {
                it.data.last().also {
                    lastUserId = it.user_id
                    lastTs = it.ts
                }
            }
            binding.listView.setDataList(it.data, it.loadMore, it.hasMore)
        }

        // The initial load runs with a cleared cursor.
        loadFriends(false)

        GAEvent("impr").let {
            it.pageName = "head_cards_friends"
            it.track2()
        }
    }

    companion object {
        private const val TAG = "ShareAvatarCardDialog"
    }
}
