/*
 * Shows a bottom sheet for composing a party chat line, with the current user's avatar beside the
 * field and a send image. Input is capped at "max_len" characters (150 by default) by two input
 * filters plus a trim in a text watcher, and the send image is enabled only while text is present.
 * Arguments can preload text under "content" and a UserInfo under "mentionUser", which is inserted
 * at the cursor as a mention span through MentionTextWatcher and MentionHelper. Tapping send posts
 * the trimmed text to the PartyChatManager session and closes the sheet, and an activity
 * implementing InputListener hears every text change.
 */
package app.input

import com.blankj.utilcode.util.KeyboardUtils
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.mention.MentionHelper
import app.mention3.MentionSpanProvider
import app.mention3.MentionTextWatcher
import app.ui.binding.AvatarInputBinding
import app.ui2.loadImage
import app.ui2.showMessage as message
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import party.viewmodel.PartyChatModel
import java.util.Arrays

class PartyTextInputDialog : ManagedFragment() {
    companion object {
        const val THEME_DEFAULT = 0
    }

    lateinit var binding: AvatarInputBinding

    override fun isDraggable() = false
    private val viewModel : PartyChatModel by activityViewModels()
    /**
     * Assigned in onViewCreated before the arguments block, which uses it to insert the mention.
     */
    lateinit var mentionWatcher: MentionTextWatcher
    /**
     * Read once on first use; a missing bundle or key gives 150.
     */
    val maxLength by lazy {
        arguments?.getInt("max_len", 150) ?: 150
    }

    interface InputListener {
        fun afterTextChanged(s: Editable?)
    }

    var inputListener: InputListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked here; the public inputListener can also be assigned
        // directly.
        if (context is InputListener) {
            inputListener = context
        }
    }


    override fun onCancel(dialog: DialogInterface) {
         super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.InputDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.party_text_input,null, false)
        binding = AvatarInputBinding.bind(view)
        return view
    }




    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        binding.input.let {
            // Puts the cursor at the end of the text each time the sheet resumes.
            it.setSelection(it.text?.length ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null || !isAdded) return
        binding.avatar.loadImage(LoginModel.getCurrentUser().virtual_user_info.avatar)
        binding.input.requestFocus()
        // Filters run in array order: MaxLengthFilter sees the full insertion and shows the toast,
        // then LengthFilter cuts it to fit.
        binding.input.filters = arrayOf(MaxLengthFilter(maxLength) {
            message(getString(R.string.text_max_length_toast, maxLength))
        },
            InputFilter.LengthFilter(maxLength))
        // Text watcher tied to the send button; no extra views are passed
        val views = arrayOf<View>()
        // With no extra views, the loop adds nothing and states stays empty; it keeps one 0 entry
        // per view.
        val emptyWatcher = VisibilityWhenEmptyWatcher()
        emptyWatcher.states = ArrayList()
        emptyWatcher.target = binding.image
        emptyWatcher.views = ArrayList(Arrays.asList(*views))
        for (item in emptyWatcher.views) {
            emptyWatcher.states.add(0)
        }
        binding.input.addTextChangedListener(emptyWatcher)
        binding.input.addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.image.isEnabled= !s.isNullOrEmpty()
                inputListener?.afterTextChanged(s)
                // A backstop for text longer than maxLength; the setText fires this watcher again
                // with length equal to maxLength, so it trims only once.
                if ((s?.length?:0) > maxLength){
                    binding.input.setText(s?.subSequence(0,maxLength))
                    binding.input.setSelection(binding.input.text?.length?:0)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // EmptyMentionCallback ignores every mention event, so the watcher only maintains the
        // spans.
        mentionWatcher = MentionTextWatcher(binding.input, EmptyMentionCallback())


        arguments?.let {
            val initialInput = it.getString("content","")
            binding.input.setText(initialInput)
            binding.input.setSelection(binding.input.text?.length ?: 0)
            // The hint reads as the user's nickname followed by ": ".
            val user = LoginModel.getCurrentUser()
             "${user.virtual_user_info.nickname}: "?.let {hint->
                binding.input.hint = hint
             }
            val serializable = it.getSerializable("mentionUser")
            // Anything that is not a UserInfo becomes null and no mention is added.
            val pointInfo = serializable as? UserInfo
            if (pointInfo != null) {
                val name = pointInfo?.nickname ?: ""
                val uId = pointInfo?.virtual_uid
                val el = binding.input
                mentionWatcher.apply {
                    // A partly typed mention query before the cursor gets replaced
                    var replaceLength = 0
                    // When a mention start is found and the cursor is not inside an existing
                    // mention, the text from it up to the cursor is replaced.
                    val mentionStart = findMentionStart()
                    if (mentionStart != -1 && !MentionHelper.isCursorInMention(mentionStart, textAfter)) {
                        replaceLength = this.view.selectionEnd - mentionStart
                    }
                    val spanProvider = MentionSpanProvider(this)
                    try {
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(uId)) {
                            // Detached so the programmatic replace and setText are not handled as
                            // typing; it is re-added after the cursor is placed.
                            this.view.removeTextChangedListener(this)
                            // This token is the form parseAtUserLinks turns into a mention span.
                            val adapterText = "@(name:$name,id:$uId)"
                            val length = this.view.length()
                            val selectEnd = this.view.selectionEnd
                            this.view.text?.replace(
                                selectEnd - replaceLength,
                                selectEnd,
                                adapterText
                            )
                            this.view.setText(MentionHelper.parseAtUserLinks(this.view.text, spanProvider))
                            val afterTextLength = this.view.length()
                            Log.d(
                                "MentionHelper",
                                "beforeTextLength: $length , afterTextLength: $afterTextLength , selectionEnd: $selectEnd"
                            )

                            // The cursor moves by the growth in length: length 5, selectEnd 5,
                            // afterTextLength 27 gives selection 27.
                            this.view.setSelection(afterTextLength - length + selectEnd)

                            this.view.addTextChangedListener(this)
                        }
                    } catch (e: Exception) {
                        Log.e("MentionHelper", "appendChooseUser", e)
                        Log.e("MentionHelper", "appendChooseUser ==> ${e.message}")
                    }
                    // Sits outside the try, so a space is appended even when the name or uid is
                    // empty.
                    el.append(" ")
                }

            }
        }
        // Send: the typed line goes to the room's chat (and the sender's own list), and the sheet closes.
        binding.image.setOnClickListener {
            val content = binding.input.text?.toString()?.trim().orEmpty()
            if (content.isNotEmpty()) {
                // With no session, ?. posts nothing, yet the field is still cleared and the sheet
                // dismissed.
                app.party.PartyChatManager.getInstance().session?.createChatMessage(content, true)
                binding.input.setText("")
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Never changes the input; it only calls onMaxLengthReached when an insertion will not fully
     * fit.
     */
    inner class MaxLengthFilter(
        private val maxLength: Int,
        private val onMaxLengthReached: () -> Unit
    ) :
        InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Length of dest once the replaced range [dstart, dend) is removed.
            val newLength = (dest?.length ?: 0) - (dend - dstart)

            // Example: dest holds 148 characters, nothing replaced, maxLength 150, so
            // availableLength is 2; pasting 5 characters triggers the toast and LengthFilter keeps
            // 2.
            val availableLength = maxLength - newLength
            if (availableLength < 0) {

            } else if (availableLength < end - start) {
                onMaxLengthReached()
            }
            Log.d(
                MaxLengthFilter::class.java.simpleName,
                "$availableLength $start $end"
            )

            return source
        }
    }

    /**
     * Every callback is empty, so mention events have no effect in this dialog.
     */
    class EmptyMentionCallback:MentionTextWatcher.MentionListener{
        override fun onStartMention(query: String, position: Int) {
        }

        override fun allMentionDeleted() {
        }

        override fun onMentionExecuted(selectedUserId: String, displayName: String) {
        }

        override fun onMentionCanceled() {
        }

    }
}
