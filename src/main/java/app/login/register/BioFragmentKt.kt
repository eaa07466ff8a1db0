package app.login.register

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs [block] on the IO dispatcher in this fragment's lifecycle scope. */
fun Fragment.launchIO(block: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launch(Dispatchers.IO, block = block)

/** Shows the soft keyboard for this field. */
fun EditText.showSoftKeyboard() = KeyboardUtils.showSoftInput(this)
