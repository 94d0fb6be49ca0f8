/*
 * Robolectric tests that drive ExampleActivity through its real list. Each test builds a fresh
 * activity, finds the RecyclerView it set as content and clicks rows as a user would. Rows are
 * checked against the activity's icon list, taps against the window title, and the volume dialog
 * against the music stream of the Robolectric AudioManager. Fragment transactions only run once
 * the main looper is idled, so every dialog lookup follows an idle.
 */
package ui

import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.showmijajgemini.masalasurgical.R
import example.ExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {
    /**
     * setup() runs create, start and resume, so onCreate has already installed and laid out the
     * list.
     */
    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    /**
     * Child 0 of the content frame is the RecyclerView passed to setContentView.
     */
    private val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    private val audio = activity.getSystemService(AudioManager::class.java)

    private fun openVolumeDialog(): VolumeDialogFragment {
        // Row 1 is the "Volume" icon, whose click the activity turns into showing the dialog.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("volume") as VolumeDialogFragment
    }

    @Test
    fun showsOneRowPerIcon() {
        assertEquals(activity.icons.size, list.childCount)
        activity.icons.forEachIndexed { i, model ->
            val row = list.getChildAt(i)
            assertEquals(model.title, row.findViewById<TextView>(R.id.icon_title).text.toString())
            val icon = row.findViewById<ImageView>(R.id.playback_icon).drawable
            // Checks that the drawable was created from the model's resource id.
            assertEquals(model.icon, shadowOf(icon).createdFromResId)
        }
    }

    @Test
    fun tapReportsRowPositionAndWithoutListenerDoesNothing() {
        list.getChildAt(1).performClick()
        assertEquals("Volume", activity.title)
        activity.title = ""
        // A fresh adapter with no listener set. Clicking its row must leave the title empty.
        IconsAdapter(activity.icons, activity).onCreateViewHolder(list, 0).itemView.performClick()
        assertEquals("", activity.title)
    }

    @Test
    fun volumeDialogOpensAtMusicVolume() {
        // Set before opening, so the dialog can read 3 when it starts.
        audio.setStreamVolume(STREAM_MUSIC, 3, 0)
        val dialog = openVolumeDialog()
        assertEquals(audio.getStreamMaxVolume(STREAM_MUSIC), dialog.seekBar.max)
        assertEquals(3, dialog.seekBar.progress)
        // The label still reads "Volume" on opening and only changes once the bar moves.
        assertEquals("Volume", dialog.volume_no.text.toString())
        // Volume keys are then expected to adjust the music stream.
        assertEquals(STREAM_MUSIC, activity.volumeControlStream)
    }

    @Test
    fun seekBarSetsMusicVolumeAndPercentage() {
        val dialog = openVolumeDialog()
        // Setting progress in code still fires the bar's change callback, with fromUser false, so
        // the test expects the stream to follow.
        dialog.seekBar.progress = 7
        assertEquals(7, audio.getStreamVolume(STREAM_MUSIC))
        assertEquals("47.0", dialog.volume_no.text.toString())
    }

    @Test
    fun crossClosesDialog() {
        openVolumeDialog().cross.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("volume"))
    }
}
