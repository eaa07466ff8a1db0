/*
 * Shows a list of icon-and-name pairs as an endless RecyclerView: the adapter reports a huge item
 * count, and each bind maps the position back onto items by remainder.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.app.R
import app.ui2.loadImageSimple

class ConstellationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set, and non-empty, before the first bind; position % items.size throws when the
     * list is empty.
     */
    lateinit var items: List<Pair<String?, String>>

    // Endless list: positions wrap around the items
    override fun getItemCount(): Int {
        return Int.MAX_VALUE

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConstellationViewHolder).apply {
            // With 12 items, position 25 shows items[1].
            items[position % items.size].let { (icon, name) ->
                imageView.loadImageSimple(icon)
                textView.text = name
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConstellationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_step_birthday_constellation,parent,false))
    }

    class ConstellationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, so each bind only sets content.
         */
        val imageView = itemView.findViewById<ImageView>(R.id.iv_constellation)
        val textView = itemView.findViewById<TextView>(R.id.tv_text)
    }
}
