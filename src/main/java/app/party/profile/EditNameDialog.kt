/*
 * A bottom-sheet dialog that edits a user's nickname and bio, starting from the UserInfo passed in
 * its arguments, and saves both through the activity-scoped PartyHomeModel. onViewCreated reads
 * the arguments, subscribes to the model's result and error streams, and attaches one text watcher
 * to each field. Both watchers call updateSaveButton, so the save button is enabled only while
 * both fields hold text. The bio watcher enforces a 150-character limit that leaves mention spans
 * out of the count, and deletes what remains of a mention when part of it is erased. A save goes
 * through requestPopBack(true), and the dialog closes only when the virtualUserInfo observer sees
 * a result.
 */
package app.party.profile

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.config3.ConfigCache
import org.greenrobot.eventbus.EventBus as EventHub
import app.hilt2.MentionPickerDialog
import app.party.view.BioMentionCallbackImpl
import app.party.view.MentionSelectionListener
import app.party.view.PartyBioMentionHelper
import app.ui.LiteEyeUtils
import app.ui.binding.BioBinding
import app.ui2.observe
import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import im.model.UpdateNameEvent as ProfileUpdatedEvent
import party.viewmodel.PartyHomeModel
import party.viewmodel.EditInfoLambda
import party.viewmodel.UpdateVirtualUserInfo

class EditNameDialog : HiltFragmentBaseSecond() {

    /**
     * Filled from the "userInfo" argument in onViewCreated. When it is null, both fields start
     * empty and the save button stays disabled.
     */
    private var userInfo: UserInfo? = null

    lateinit var binding: BioBinding

    var profileNavigator: MentionPickerDialog? = null
    val viewModel by activityViewModels<PartyHomeModel>()
    var source: String = ""
    val maxLength = 10

    private var uiStyle: Int = 0

    /**
     * The style is set here so it is in place before the dialog window is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AdjustResizeBottomSheetDialogTheme
        )
    }

    override fun isDraggable(): Boolean {
        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BioBinding.inflate(inflater)
        return binding.root
    }

    /**
     * onViewCreated may have added a MentionSelectionListener that holds this dialog's action, so
     * the bio field's listeners are cleared before the normal dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding.editBio.selectionListeners?.clear()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        source = arguments?.getString("source") ?: ""
        // getInt returns 0 when the key is absent, so the elvis only applies when there are no
        // arguments at all. Either way the result is 0, the default style.
        uiStyle = arguments?.getInt("uiStyle") ?: DEFAULT_VALUE
        // The safe cast yields null if the entry is missing or is not a UserInfo.
        userInfo = arguments?.getSerializable("userInfo") as? UserInfo

        androidx.exifinterface.media.TrackingHelpers.trackPageEvent(
            "impr", "personal", "name_bio", "common",
        )

        // uiStyle 1, which Launcher always passes, marks these views selected so that any
        // state-dependent backgrounds or colours on them switch.
        if (uiStyle == 1) {
            binding.rootContent.isSelected = true
            binding.title.isSelected = true
            binding.nicknameTitle.isSelected = true
            binding.nicknameContentLl.isSelected = true
            binding.editName.isSelected = true
            binding.bioTitle.isSelected = true
            binding.editBio.isSelected = true
        }

        viewModel.apply {
            // A new virtualUserInfo value means the save finished. It is acted on only while the
            // host is a BaseActivity whose isDialogShow is true; otherwise this observer does
            // nothing.
            observe(
                virtualUserInfo
            ) { _ ->
                if (activity is BaseActivity) {
                    if ((activity as BaseActivity).isDialogShow) {
                        EventHub.getDefault().post(ProfileUpdatedEvent())
                        "save success".showMessage()
                        hideLoading()
                        dismiss()
                    }
                }
            }
            // On a failed request the spinner from requestPopBack is hidden and the dialog stays
            // open with the error message shown.
            observe(
                errors
            ) { litNetError ->
                hideLoading()
                litNetError.message?.showMessage()
            }
        }

        // Starts disabled; the setText calls at the end fire the watchers, which then set the real
        // state.
        binding.start.isEnabled = false

        binding.start.setOnClickListener {
            requestPopBack(true)
        }
        val inputFilter = NewlineInputFilter()

        // Shared between the bio watcher's callbacks: beforeTextChanged stores the pre-edit text
        // and selection, and afterTextChanged compares them with the result.
        var beforeText: SpannableStringBuilder? = null
        var afterText: SpannableStringBuilder? = null
        var selectionStart = 0
        var selectionEnd = 0


        val newMentionWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Save the current state before modification.
                beforeText = SpannableStringBuilder(s)
                selectionStart = binding.editBio.selectionStart
                selectionEnd = binding.editBio.selectionEnd
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trim input beyond the limit; mention spans do not count towards it.
                try {
                    val spannableStringBuilder = SpannableStringBuilder(s)
                    // Counted length is the total length minus the characters covered by mention
                    // spans. For example, 160 characters that include one 12-character mention
                    // count as 148, which is under the limit, so nothing is trimmed.
                    val removedAtLength = if (TextUtils.isEmpty(spannableStringBuilder)) 0 else {
                        val mentionSpans = spannableStringBuilder.getSpans(
                            0,
                            spannableStringBuilder.length,
                            PartyBioMentionSpan::class.java
                        )
                        var totalRemovedLength = 0
                        for (mentionSpan in mentionSpans) {
                            val spanStart = spannableStringBuilder.getSpanStart(mentionSpan)
                            totalRemovedLength += spannableStringBuilder.getSpanEnd(mentionSpan) - spanStart
                        }
                        spannableStringBuilder.length - totalRemovedLength
                    }

                    val limit = 150 // The character limit
                    // Only an Editable can be trimmed. With 153 counted characters, excess = 3, so
                    // three characters from the start of this change are deleted.
                    if (removedAtLength > limit && s is Editable) {
                        val excess = removedAtLength - limit
                        val endIndex = start + (if (excess > 0) excess else 0)
                        s.delete(start, endIndex)
                    }
                } catch (e: Exception) {
                    // A failure in the span lookup or the delete is only logged, and the edit
                    // stays as typed.
                    Log.e("EditNameDialog", "onTextChanged: " + e.message)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Create a new state in afterText.
                afterText = SpannableStringBuilder(s)

                if (beforeText != null) {
                    val before: CharSequence = beforeText!!
                    val after: CharSequence = afterText!!
                    val editText = binding.editBio
                    val selectionStartAfter = selectionStart
                    val selectionEndAfter = selectionEnd

                    // The watcher detaches itself so the deletions below do not re-enter its own
                    // callbacks, and it is re-attached after them. While detached, onTextChanged
                    // trimming does not run on those deletions.
                    editText.removeTextChangedListener(this)

                    // Remove the rest of a mention when part of it was deleted.
                    if (!(before.isEmpty() || after.isEmpty())
                        && before is SpannableStringBuilder
                        && after is SpannableStringBuilder
                        && after.length < before.length) {

                        try {
                            // Span positions come from the pre-edit snapshot, so they are in old
                            // coordinates even though the deletions are applied to the edited text
                            // s.
                            val mentionSpans = before.getSpans(0, before.length, PartyBioMentionSpan::class.java)

                            for (span in mentionSpans) {
                                val spanStart = before.getSpanStart(span)
                                val spanEnd = before.getSpanEnd(span)
                                var handled = false

                                // Case A: collapsed selection at the span's end.
                                if (selectionStartAfter == selectionEndAfter && selectionEndAfter == spanEnd) {
                                    // Example: a mention at 5..12 with the cursor at 12. Backspace
                                    // removes the character at 11, leaving the mention at 5..11 in
                                    // s, and delete(5, 11) removes the remaining six characters.
                                    s.delete(spanStart, spanEnd - 1)
                                    handled = true
                                }
                                // Case B: the original selection covers the whole span; stop looking.
                                else if (selectionStartAfter <= spanStart && selectionEndAfter >= spanEnd) {
                                    // The whole mention was inside the deleted range, so nothing
                                    // of it is left to remove.
                                    break
                                }
                                // Case C: the original selection starts at or before the span's start and ends after it.
                                else if (selectionStartAfter <= spanStart && spanStart < selectionEndAfter) {
                                    // Example: selection 3..8 over a mention at 5..12. After the
                                    // delete, the mention's remaining part (old 8..12) sits at
                                    // 3..7, and delete(3, 3 + 12 - 8) removes it.
                                    s.delete(selectionStartAfter, selectionStartAfter + spanEnd - selectionEndAfter)
                                    handled = true
                                }
                                // Case D: the original selection starts before the span's end and ends at or after it.
                                else if (selectionStartAfter + 1 <= spanEnd && spanEnd <= selectionEndAfter) {
                                    // Example: selection 8..15 over a mention at 5..12. The
                                    // mention's head 5..8 is still in place, and delete(5, 8)
                                    // removes it.
                                    s.delete(spanStart, selectionStartAfter)
                                    handled = true
                                }

                                // If one of the deletion cases was handled, break out of the loop.
                                if (handled) {
                                    // At most one mention is cleaned up per edit: the first span
                                    // that matches a case.
                                    break
                                }
                            }

                        } catch (e: Exception) {
                            Log.e("PartyBioMentionHelper", "removeAtBlock: " + e.message)
                        }
                    }

                    editText.addTextChangedListener(this)
                }
                // Runs on every bio change, whether or not a pre-edit snapshot exists.
                updateSaveButton(this@EditNameDialog)

                // Count characters without mention spans.
                val afterBuilder = afterText!!
                // The same mention-excluding count used in onTextChanged, applied to the final
                // text for the "n/150" counter.
                val bioLength = if (TextUtils.isEmpty(afterBuilder)) 0 else {
                    val mentionSpans = afterBuilder.getSpans(
                        0,
                        afterBuilder.length,
                        PartyBioMentionSpan::class.java
                    )
                    var mentionLength = 0
                    for (mentionSpan in mentionSpans) {
                        val spanStart = afterBuilder.getSpanStart(mentionSpan)
                        mentionLength += afterBuilder.getSpanEnd(mentionSpan) - spanStart
                    }
                    afterBuilder.length - mentionLength
                }
                binding.bioCount.text = "$bioLength/150"
            }
        }


        // A remote-config flag that defaults to false. When it is off, no MentionSelectionListener
        // is attached to the bio field.
        val isEnableBioAt = ConfigCache.getBoolean("enable_bio_at", false)

        if (isEnableBioAt) {
            // The action is given this dialog and the bio watcher.
            val openMentionPickerAction = OpenMentionPickerAction(this, newMentionWatcher)
            binding.editBio.apply {
                // The listener list is created lazily, so the field may start with it null.
                // onDismiss clears the list afterwards.
                if (selectionListeners == null) {
                    selectionListeners = ArrayList()
                }
                selectionListeners!!.add(MentionSelectionListener(this, openMentionPickerAction))
            }
        }

        // TextWatcher for name input
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The name counter shows the raw length over 30, which matches the LengthFilter on the
            // name field.
            override fun afterTextChanged(s: Editable) {
                updateSaveButton(this@EditNameDialog)
                val nameCountText = StringBuilder()
                nameCountText.append(s.length)
                nameCountText.append("/")
                nameCountText.append(30)
                binding.nameCount.setText(nameCountText.toString())
            }
        }

        binding.editName.addTextChangedListener(textWatcher)


        binding.editBio.addTextChangedListener(newMentionWatcher)

        // Filters run in array order, so the text passes NewlineInputFilter before the
        // 30-character cap.
        binding.editName.filters = arrayOf(inputFilter, InputFilter.LengthFilter(30))


        // Closes the dialog without sending anything.
        binding.empty.setOnClickListener {
            requestPopBack(false)
        }


        // setText fires both watchers, so the counters and the save button reflect the loaded
        // nickname and bio.
        userInfo?.let {
            binding.editName.setText(it.nickname)

            val bioText = PartyBioMentionHelper.buildBioText(
                it,
                BioMentionCallbackImpl(
                    Color.parseColor("#FF4EA9FF"), it
                ) { }
            )
            binding.editBio.setText(bioText)
        }

    }


    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Enables save only when both fields are non-empty. The bio check uses the raw text, so a
         * bio made only of mentions still counts as non-empty.
         */
        private fun updateSaveButton(dialog: EditNameDialog) {

            val binding = dialog.binding
            val trueName = binding.editName.text.length > 0
            val nonEmpty = !binding.editBio.text.isNullOrEmpty()

            binding.start.isEnabled = trueName && nonEmpty
        }
    }

    /**
     * Closes the page. With save the name and bio are sent first, and the virtualUserInfo
     * observer closes the page once they are stored; a failure shows through errors.
     */
    fun requestPopBack(save: Boolean) {
        if (!save) {
            dismiss()
            return
        }
        // toString() on the edit text drops all spans, so mentions are sent as their plain
        // characters.
        val params = mapOf(
            "nickname" to binding.editName.text.toString(),
            "bio" to binding.editBio.text.toString()
        )
        // The spinner stays up until the virtualUserInfo or errors observer hides it.
        showLoading()
        viewModel.launchRequest(UpdateVirtualUserInfo(viewModel, params), EditInfoLambda(viewModel, params))
    }

    object Launcher {
        /**
         * Always opens the dialog in uiStyle 1, passing the source and the user to edit as
         * arguments.
         */
        fun start(context: PartyProfileEditActivity, source: String, userInfo: UserInfo) {
            EditNameDialog().apply {
                arguments = bundleOf(
                    "source" to source,
                    "uiStyle" to 1,
                    "userInfo" to userInfo
                )
                LiteEyeUtils.showDialogSafely(context, this)
            }
        }
    }
}
