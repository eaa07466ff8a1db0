/*
 * Runs a bottom sheet where the user types a custom gift quantity. It prefills the last custom
 * amount passed in the arguments, focuses a numeric field, and marks the hint text selected
 * whenever the field holds something. Tapping the hint text calls send, which drops a leading
 * zero, stores the amount in SendNumCache under the pointed user's virtual uid, hands the text to
 * the listener and dismisses. Every dismissal hides the soft keyboard first.
 */
package app.input

import com.blankj.utilcode.util.KeyboardUtils
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.third.BaseBottomSheetDialog
import app.party.chat.ChatUtils
import app.ui.binding.InputDialogBinding
import app.widget.addTextWatcher
import com.sylabex.app.R

class GiftSendNumDialog : BaseBottomSheetDialog() {

    companion object {
        const val THEME_DEFAULT = 0
    }

    lateinit var binding: InputDialogBinding
    var listener: EditableCallback? = null

    override fun isDraggable() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.InputDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_gift_send_num_input, null, false)
        binding = InputDialogBinding.bind(view)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 means no previous amount: a missing arguments bundle and a missing key both yield -1,
        // so the field starts empty.
        val lastCustomSendNum = this.arguments?.getInt("lastCustomSendNum", -1) ?: -1
        if (lastCustomSendNum != -1) {
            this.binding.inputEdit.setText(lastCustomSendNum.toString())
        }
        val editTextContent = binding.inputEdit.text
        // This runs before the watcher is attached, so a prefilled amount has to mark the hint
        // selected here.
        val hasContent = !(editTextContent.isNullOrEmpty())
        binding.hintText.isSelected = hasContent

        binding.inputEdit.requestFocus()
        binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
        binding.hintText.setOnClickListener { send() }
        // A leading "0" is dropped from the typed amount
        addTextWatcher(binding.inputEdit,){
            // The result reflects the stripped text, so a lone "0" becomes "" and leaves the hint
            // unselected.
            val hasContent = it.toString().let { it2 ->
                it2.startsWith("0").let { it3 ->
                    if (it3) {
                        it2.removePrefix("0").let { it4 ->
                            binding.inputEdit.setText(it4)
                            it4.isNotEmpty()
                        }
                    } else {
                        it2.isNotEmpty()
                    }
                }
            }
            binding.hintText.isSelected = hasContent
        }
    }

    private fun send() {
        // Only one leading zero is removed and written back, e.g. "05" becomes "5".
        val content: String? = binding.inputEdit.text?.toString()?.let { text ->
            if (text.startsWith("0")) {
                text.removePrefix("0").let {
                    binding.inputEdit.setText(it)
                    it
                }
            } else {
                text
            }
        }
        // Empty input ends here without caching, notifying the listener or dismissing.
        if(content.isNullOrEmpty()){
            return
        }
        // The key is null when there is no pointed user; the HashMap accepts a null key.
        SendNumCache.cache[GetUserInfoObserver.pointUser?.virtual_uid] = content.toInt()
        // The listener gets a fresh Editable built from the cleaned text, not the field's own
        // Editable.
        listener?.onEditableChanged(Editable.Factory.getInstance().newEditable(content))
        dismiss()
    }

    interface EditableCallback {
        fun onEditableChanged(editable: Editable)
    }
}
