/*
 * Shows one page of tags: the tag class at the pos argument, laid out in a wrapping flex list. The
 * TagsViewModel belongs to the parent fragment, so every page observes the same tagsResult. On
 * each emission a page pulls its own class by position, stamps each tag with the class type and
 * replaces the adapter list. Taps go to TagClickListener together with the adapter.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.BaseFragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.business.user.entity.TagResult
import app.ui.binding.RecyclerContainerBinding
import app.text2.observe
import app.profile.photo.PagerTagAdapter
import app.ui.actions.TagsViewModel
import androidx.viewbinding.ViewBindings

class TagPageFragment() : BaseFragment() {
    /**
     * Scoped to requireParentFragment, so this fragment must be hosted as a child of another
     * fragment, or the first access throws.
     */
    val viewModel by viewModels<TagsViewModel>({ requireParentFragment() })
    var tagAdapter: PagerTagAdapter? = null
    lateinit var binding: RecyclerContainerBinding

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(com.sylabex.app.R.layout.fragment_tag_page, null, false)
        // rv is the only required child; a layout without it fails at once with the resource name.
        val listView = ViewBindings.findChildViewById(view, com.sylabex.app.R.id.rv) as RecyclerView?
        if (listView == null) {
            val resourceName = view.resources.getResourceName(com.sylabex.app.R.id.rv)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = RecyclerContainerBinding(view as ConstraintLayout, listView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set, while a bundle without "pos" yields 0.
        val pos = requireArguments().getInt("pos")
        tagAdapter = PagerTagAdapter()
        val manager = FlexboxLayoutManager(context)
        manager.setFlexDirection(0)
        manager.setFlexWrap(1)
        // requestLayout runs only when justifyContent actually changes.
        if (manager.justifyContent != 0) {
            manager.justifyContent = 0
            manager.requestLayout()
        }
        binding.listView.layoutManager = manager
        binding.listView.adapter = tagAdapter
        tagAdapter?.run {
            setOnItemClickListener(TagClickListener(this@TagPageFragment, this))
            observe(this@TagPageFragment, viewModel.tagsResult) { _: TagResult? ->
                val tagClass = viewModel.getClassAt(pos)
                val tags = tagClass.tags ?: ArrayList<TagItem>()
                for (item in tags) {
                    item.tag_type = tagClass.type
                }
                setList(tags)
            }
        }
    }
}
