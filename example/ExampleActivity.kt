/*
 * Shows the icons as rows in a vertical RecyclerView that fills the screen. Tapping a row sets the
 * window title to that icon's title. Tapping the row at position 1 also opens the volume dialog
 * under the tag "volume".
 */
package example

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.IconModel
import ui.IconsAdapter
import ui.VolumeDialogFragment

/** A host: a tap shows the icon's title; the volume icon opens the volume dialog. */
class ExampleActivity : FragmentActivity() {
    /**
     * Public so the tests can compare rows against it. The order matters, because the click
     * handler hard-codes position 1 as the volume entry.
     */
    val icons = arrayListOf(
        IconModel(android.R.drawable.ic_media_play, "Play"),
        IconModel(android.R.drawable.ic_lock_silent_mode_off, "Volume")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = IconsAdapter(icons, this)
        adapter.setOnIconClickListener(object : IconsAdapter.OnIconClickListener {
            override fun onIconClick(position: Int) {
                title = icons[position].title
                // Tests look up the dialog by the tag "volume", so it must stay in step with them.
                if (position == 1) VolumeDialogFragment().show(supportFragmentManager, "volume")
            }
        })
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
    }
}
