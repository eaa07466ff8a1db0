package quickadapter

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemTyped
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Adapter over a list of typed items: each item's itemType picks the layout registered for it
 * with addItemType, and convert binds the item to the holder of that layout.
 */
abstract class MultiTypeAdapter<T : ItemTyped> : RecyclerView.Adapter<BaseViewHolder>() {

    /** The items shown, in order. Subclasses may change it in place and notify themselves. */
    var data: MutableList<T> = ArrayList()

    /** The same list under the name the card rerank code reads. */
    val items: MutableList<T> get() = data

    /** The same list under the name the profile dialog's opener reads. */
    val list: MutableList<T> get() = data

    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    /** Replaces the whole list; null leaves an empty one. */
    open fun setNewData(list: List<T>?) {
        data = if (list is ArrayList<T>) list else ArrayList(list.orEmpty())
        notifyDataSetChanged()
    }

    /** Appends the items at the end. */
    open fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    /** Inserts the items at position. */
    open fun addData(position: Int, newData: Collection<T>) {
        data.addAll(position, newData)
        notifyItemRangeInserted(position, newData.size)
    }

    fun insertCard(position: Int, newData: Collection<T>) {
        addData(position, newData)
    }

    /** insertCard under the name the boost guide calls. */
    fun insertData(position: Int, newData: Collection<T>) = addData(position, newData)

    fun removeItem(position: Int) {
        if (position < 0 || position >= data.size) return
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    open fun getCount(): Int = data.size

    open fun getItem(position: Int): T? = data.getOrNull(position)

    override fun getItemCount(): Int = getCount()

    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layouts.get(viewType), parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, data[position])
    }

    protected abstract fun convert(holder: BaseViewHolder, item: T)

    /** This adapter has no header row, so data positions are adapter positions. */
    fun hasHeaderLayout(): Boolean = false

    /** Called after size items were inserted: a list that now holds only those items is redrawn whole. */
    protected fun compatibilityDataSizeChanged(size: Int) {
        if (data.size == size) notifyDataSetChanged()
    }
}
