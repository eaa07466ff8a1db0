/*
 * Shows a bottom-sheet-styled dialog for one profile photo that forwards change and delete taps to
 * a caller-set listener. It also shows example pictures and two tip lines, choosing each by the
 * user's gender and by whether the photo is the first one. The listener must be assigned from
 * outside; taps do nothing while it is null.
 */
package app.profile

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.ModifyPhotoBinding
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel

class ModifyPhotoDialogFragment() : BaseComponentFragmentJ() {
    val viewModel by viewModels<LoginViewModel>()

    /**
     * Index 0 marks the first photo. For it, delete is hidden and the gender-specific first-photo
     * example is shown.
     */
    private var photoIndex = -1

    interface ModifyPhotoListener {
        fun onChangeClick()
        fun onDeleteClick()
    }

    private lateinit var binding: ModifyPhotoBinding
    var listener: ModifyPhotoListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ModifyPhotoBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the "field_id" argument is required
        arguments?.getString("field_id", "")!!
        // Bundle.getInt returns 0 for a missing key, so a bundle without "photo_index" is treated
        // as the first photo; -1 remains only when arguments is null.
        photoIndex = arguments?.getInt("photo_index") ?: -1

        binding.changeThisPhoto.setOnClickListener {
            listener?.onChangeClick()
        }
        binding.deleteThisPhoto.setOnClickListener {
            listener?.onDeleteClick()
        }

        binding.deleteThisPhoto.visibility = if (photoIndex == 0) View.GONE else View.VISIBLE

        binding.tempIv1.setImageResource(
            if (LoginModel.currentUser.isGirl)
                R.mipmap.girl_right_pic_temp
            else
                R.mipmap.boy_right_pic_temp
        )
        binding.tempIv2.setImageResource(
            if (photoIndex == 0)
                (if (LoginModel.currentUser.isGirl)
                    R.mipmap.first_pic_girl_wrong_temp
                else
                    R.mipmap.first_pic_boy_wrong_temp)
            else
                R.mipmap.pic_wrong_tem
        )

        val sbuilder1 = SpannableStringBuilder(
            getString(if (LoginModel.currentUser.isGirl) R.string._2657_people_like_her else R.string._2657_people_like_him)
        )
        val span = ForegroundColorSpan(Color.parseColor("#14DA9F"))
        // Colours the first four characters; a string shorter than four characters would make
        // setSpan throw.
        sbuilder1.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tip1Tv.text = sbuilder1

        val sbuilder2 = SpannableStringBuilder(
            getString(if (LoginModel.currentUser.isGirl) R.string._0_people_like_her else R.string._0_people_like_him)
        )
        // Reuses the same colour span but covers only the first character.
        sbuilder2.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tip2Tv.text = sbuilder2
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
