/*
 * Shows a list of IconModel entries in a RecyclerView, each row with an image and a title, and
 * reports row clicks by position. onCreateViewHolder passes each new holder the listener that is
 * set at that moment. The holder's click handler then hands the row's current adapter position to
 * that listener.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.showmijajgemini.masalasurgical.R
import model.IconModel

class IconsAdapter internal constructor(
    private val iconModelsList: ArrayList<IconModel>, private val context: Context
) : RecyclerView.Adapter<IconsAdapter.IconViewHolder>() {

    /**
     * Stays null until setOnIconClickListener is called; while it is null, clicks are ignored.
     */
    private var listener: OnIconClickListener? = null

    override fun getItemCount(): Int {
        return iconModelsList.size
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        // The icon field is used as a drawable resource id.
        holder.icon.setImageResource(iconModelsList[position].icon)
        holder.title.text = iconModelsList[position].title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.icons_layout_lib, parent, false)
        return IconViewHolder(view, listener)
    }

    /**
     * Call this before rows are created, because each holder keeps the listener it was built with,
     * so holders made earlier keep the old or null one.
     */
    fun setOnIconClickListener(listener: OnIconClickListener) {
        this.listener = listener
    }

    interface OnIconClickListener {
        fun onIconClick(position: Int)
    }

    inner class IconViewHolder(itemView: View, listener: OnIconClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        var title: TextView =
            itemView.findViewById(R.id.icon_title)
        var icon: ImageView =
            itemView.findViewById(R.id.playback_icon)

        init {
            itemView.setOnClickListener { onItemClick(listener, this, it) }
        }

        private fun onItemClick(listener: OnIconClickListener?, iconViewHolder: IconViewHolder, view: View?) {
            if (listener != null) {
                // The position is read at click time rather than bind time, so it stays correct
                // after items move. NO_POSITION means the row is being removed or not yet laid
                // out, and such a click is dropped.
                val position = iconViewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onIconClick(position)
                }
            }
        }
    }
}
