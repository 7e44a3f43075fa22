/*
 * Wraps one row view of a RecyclerView and adds nothing to the base holder.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AboutUsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
