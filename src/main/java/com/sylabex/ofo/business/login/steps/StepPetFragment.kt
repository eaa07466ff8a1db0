/*
 * Lets a registering user pick a pet from a sideways carousel and type a name for it, then sends
 * the pet's file id and the trimmed name to the view model. onCreateView binds the required views
 * and throws if any is missing. onViewCreated fills the pager from the pet configuration, wires
 * the name field, the next button and a soft-keyboard listener, then observes the view model's pet
 * info and errors and logs a page view. The public keyboard fields and selectedIndex are handed to
 * helper objects that receive this fragment, and onDestroyView removes the keyboard listener.
 */
package com.sylabex.ofo.business.login.steps

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.EventBuilders
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.TrackingHelpers
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.login.LoginModel
import app.ui.binding.SearchPagerBinding
import app.ui.binding.SimpleLayoutBinding
import app.base.ext.ScreenUtils as DisplayUtils
import app.viewmodel.LoginViewModel
import app.login.register.DepthPageTransformer
import app.login.register.OutsideTouchDismisser
import app.login.register.PetInfoSuccessHandler
import app.login.register.PetNameTextWatcher
import app.login.register.PetPageChangeListener
import register.RegisterBaseFragment
import app.login.register.StepPetErrorHandler
import app.config3.AppConfigProvider
import app.ui2.loadImage
import app.text2.observe

class StepPetFragment : RegisterBaseFragment() {

    /**
     * Set only in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchPagerBinding
    /**
     * Set to true whenever the keyboard reports a non-zero height. keyboardHidden becomes true
     * only on a change from shown to zero height, so a zero height that arrives first leaves both
     * flags false.
     */
    var keyboardShown = false
    var keyboardHeight = 0
    var keyboardHidden = false
    private val viewModel: LoginViewModel by viewModels()
    /**
     * -1 means no pet is chosen; the next button does nothing until this falls inside the pet
     * list's indices.
     */
    var selectedIndex = -1

    /** The settings panel shown over the pager, if any; it is hidden while the pager moves. */
    var settingsHolder: ViewBinding? = null

    /**
     * Makes one page per list entry, each holding a single image. The page's root view is itself
     * the key object the pager tracks.
     */
    class PetPagerAdapter(var list: List<PetSelection>, var inflater: LayoutInflater) : PagerAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // Identity comparison works because instantiateItem returns the very view it adds to
            // the container.
            return view === o
        }

        /**
         * Each page takes the full pager width; neighbouring pages become visible only through the
         * negative page margin set in onViewCreated.
         */
        override fun getPageWidth(position: Int): Float {
            return 1.0f
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {

            // Inflated without a parent so that it can be attached explicitly by container.addView
            // below.
            val root = inflater.inflate(R.layout.ofo_step_pet, null, false)
            val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv)
            if (imageView == null) {
                val missingId = root.resources.getResourceName(R.id.iv)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val binding = SimpleLayoutBinding(root as ConstraintLayout, imageView, root)
            // The bounds check leaves the image empty for any position past the end of the list.
            if (position < list.size) {
                val pet = list[position]
                imageView.loadImage(pet.fileid)
            }

            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is checked in turn, and the first one that is missing throws a
        // NullPointerException naming its resource.
        val root = inflater.inflate(R.layout.login_step_pet, null, false)
        val nextId = R.id.next
        val nextView = ViewBindings.findChildViewById<TextView>(root, nextId)
        if (nextView != null) {
            val nicknameId = R.id.pet_nickname
            val inputView = ViewBindings.findChildViewById<EditText>(root, nicknameId)
            if (inputView != null) {
                val titleId = com.appsflyer.R.id.title
                // The title view must exist, but it is not passed into the binding.
                if (ViewBindings.findChildViewById<TextView>(root, titleId) != null) {
                    val viewPagerId = R.id.view_pager
                    val pager = ViewBindings.findChildViewById<ViewPager>(root, viewPagerId)
                    if (pager != null) {
                        binding = SearchPagerBinding(root as ConstraintLayout, nextView, inputView, pager)
                        return binding.root
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewPagerId)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(titleId)}")
                }
            } else {
                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(nicknameId)}")
            }
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(nextId)}")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = binding.viewPager
        // If the config is null, has no selections, or has pets disabled, the pager gets no
        // adapter and no input wiring. The observers and the page-view event further down still
        // run.
        if (AppConfigProvider.getPetSetting() != null) {
            val selections = AppConfigProvider.getPetSetting()!!.pet_selections
            if (!selections.isNullOrEmpty() && AppConfigProvider.getPetSetting()!!.enable_pets) {
                AppConfigProvider.getPetSetting()!!.pet_selections?.let {
                    if (it.isNotEmpty()) {
                        val newList = java.util.ArrayList<PetSelection>(200)
                        newList.addAll(it)

                        // each pass doubles the list so the pager can scroll "endlessly"
                        repeat(5) {
                            // Five doublings multiply the list by 32, so three pets become 96
                            // pages.
                            newList.addAll(newList)
                        }

                        pager.adapter = PetPagerAdapter(newList, layoutInflater)
                        val pageChangeListener = PetPageChangeListener(this@StepPetFragment, newList)
                        pager.addOnPageChangeListener(pageChangeListener)
                        // The list size divided by the pet count is always 32, so this always
                        // lands on page 16. That leaves 16 pages on the left. The pet shown there
                        // is 16 modulo the count; with three pets it is index 1.
                        pager.currentItem = (newList.size / it.size) / 2
                        // Keeps four pages alive on each side, so the nearby overlapping pages
                        // stay drawn.
                        pager.offscreenPageLimit = 4
                        val screenWidth = OfoApp.getApp().resources.displayMetrics.widthPixels
                        // A negative margin overlaps the pages so that each one advances by only
                        // 150dp. For example, on a 1080px screen at density 3, the margin is
                        // -(1080-450) = -630px.
                        pager.pageMargin = -(screenWidth - DisplayUtils.dp2px(OfoApp.getApp(), 150f))

                        val pageTransformer = DepthPageTransformer()
                        pager.setPageTransformer(false, pageTransformer)

                        binding.title.isEnabled = false
                        var textWatcher: TextWatcher? = null
                        val petNameWatcher = PetNameTextWatcher(this@StepPetFragment)
                        textWatcher = petNameWatcher
                        binding.input.addTextChangedListener(textWatcher)

                        val inputClickListener = View.OnClickListener {
                            trackElementClick("name_input")
                        }
                        binding.input.setOnClickListener(inputClickListener)

                        val name = LoginModel.currentUser.nickname
                        val content = getString(R.string.xx_pet, name)

                        // Pre-fills the name field with the string resource formatted with the
                        // current user's nickname.
                        binding.input.setText(content)
                        val nextClickListener = View.OnClickListener {
                            trackElementClick("next")

                            if (selectedIndex in newList.indices) {
                                val pet = newList[selectedIndex]

                                val value = binding.input.text.toString().trim()
                                // A non-null return is treated as a validation message and shown
                                // as the input's error; a null return shows nothing.
                                val text = viewModel.updateRole(pet.fileid, value)
                                if (text != null) {
                                    binding.input.error = text
                                }
                            }
                        }
                        binding.title.setOnClickListener(nextClickListener)

                        // Registered only when the fragment has an activity. The same window is
                        // used to unregister in onDestroyView.
                        activity?.let { host ->
                            KeyboardUtils.registerSoftInputChangedListener(host.window) { height ->
                                if (height != 0) {
                                    keyboardHidden = false
                                    keyboardShown = true
                                } else if (keyboardShown) {
                                    keyboardHidden = true
                                    keyboardShown = false
                                }
                                keyboardHeight = height
                            }
                        }

                        binding.viewPager.setOnTouchListener(OutsideTouchDismisser(this))
                        // Any touch on the root hides the keyboard. Returning false lets the touch
                        // carry on to normal handling.
                        binding.root.setOnTouchListener { v, _ ->
                            KeyboardUtils.hideSoftInput(v)
                            false
                        }
                    }
                }
            }
        }

        val model = viewModel
        // Both observers are registered whether or not the pet carousel was set up.
        observe(model.petInfo, PetInfoSuccessHandler(this))
        observe(model.errors, StepPetErrorHandler(this))

        val event = GAEvent("pv")
        TrackingHelpers.trackWith(event, "page_name", "pet", "campaign", "register")
    }

    override fun onDestroyView() {
        // Unregisters on the host window before the view is torn down, so the callback no longer
        // writes the keyboard fields after this point.
        activity?.let { host -> KeyboardUtils.unregisterSoftInputChangedListener(host.window) }
        super.onDestroyView()
    }

    /**
     * Sends one click event for the given element name, tagged with the pet page and the register
     * campaign.
     */
    fun trackElementClick(element: String) {
        TrackingHelpers.trackWith(
            EventBuilders.eventWithTwo(
                element,
                "page_element",
                "click",
                "page_name",
                "pet"
            ), "page_element",
            element,
            "campaign", "register"
        )
    }

    companion object {
        const val initialPage = 0
    }
}
