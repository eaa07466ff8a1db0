/*
 * Shows a centred dialog window with a transparent background, half dimming behind it, and a width
 * of the screen minus a fixed margin. The window is set up in onCreateView before the layout is
 * inflated. onViewCreated then wires the image to close the dialog and the text to a shared click
 * listener. It also writes a per-user flag to MmkvStore and sends one impression event each time
 * the view is created.
 */
package app.dialog.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.base.ext.ScreenUtils
import app.ui.binding.DividerTextBinding
import app.util3.MmkvStore
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R

class RealPersonAuthDialog : HiltBaseFragment() {

    private lateinit var binding: DividerTextBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window setup runs only when dialog is non-null, and requestWindowFeature has to come
        // before the dialog's content is set, which is why it sits ahead of the inflate.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window: Window? = it.window
            window?.apply {
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                setBackgroundDrawable(colorDrawable)
                decorView.setBackgroundColor(Color.TRANSPARENT)
                setDimAmount(0.5F)
                // Screen width minus 76dp of horizontal margin
                attributes?.width =
                    ScreenUtils.screenWidth(OfoApp.appContext()) - ScreenUtils.dpToPx(OfoApp.appContext(), 76F)
                attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes?.gravity = Gravity.CENTER
            }
            // Assigning the attributes back pushes the edited width, height and gravity to the
            // window; changing the returned object alone does not make the window relayout.
            window?.attributes = window?.attributes
        }
        binding = DividerTextBinding.inflate(inflater)
        // Only the image's click or a back press can close it, since touches outside are ignored.
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setOnClickListener {
            dismiss()
        }
        binding.text.setOnClickListener(ofo.ui.click.MultiClickListener(this, 16))
        // Written on every view creation, so after the first showing the flag stays true.
        MmkvStore.putUserBoolean("home_auth_guide_time", true)
        GAEvent("impr").apply {
            setPageName("home")
            setPageElement("verification_guide")
            setCampaign("social")
            track2()
        }
    }
}
