/*
 * Binds each Languages.languages entry, in array order, to an about_us_list_item row showing its
 * label and full label. Each row has a download button that opens a store page for the package
 * built from that entry's identifier.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.lanneza.el.R

class AboutUsAdapter(val context: Context) : RecyclerView.Adapter<AboutUsViewHolder>() {

    /**
     * This is the array instance that Languages returns, so item count and positions follow
     * LANGUAGES order.
     */
    private val languages = Languages.languages

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: AboutUsViewHolder, position: Int) {
        val language = languages[position]

        holder.itemView.findViewById<TextView>(R.id.label).apply {
            text = language.label
        }

        holder.itemView.findViewById<TextView>(R.id.version_txt).apply {
            text = language.fullLabel
        }

        holder.itemView.findViewById<Button>(R.id.download_btn).setOnClickListener {
            // Builds the store package from the identifier, e.g. "el" gives "net.lanneza.el".
            StoreLinks.openAppPage(context, "net.lanneza.${language.identifier}")
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing the parent still
     * lets the item's layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutUsViewHolder {
        val recyclerItem = LayoutInflater.from(parent.context).inflate(R.layout.about_us_list_item, parent, false)
        return AboutUsViewHolder(recyclerItem)

    }
}
