/*
 * Builds a dialog whose seek bar sets the media stream volume and shows the applied level as a
 * percentage, with an image that closes it. onCreateDialog inflates the layout, binds the views
 * and the AudioManager, and starts the bar at the current volume. It then wires a listener that
 * writes every bar change back to the stream.
 */
package ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.showmijajgemini.masalasurgical.R
import kotlin.math.ceil

class VolumeDialogFragment : DialogFragment() {
    lateinit var cross: ImageView
    lateinit var volume_no: TextView
    lateinit var seekBar: SeekBar
    var audioManager: AudioManager? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.item_volume_dialog_lib, null)
        builder.setView(view)

        // Makes the hardware volume keys adjust the media stream while this activity is in front.
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
        cross = view.findViewById(R.id.vol_close)
        volume_no = view.findViewById(R.id.vol_number)
        seekBar = view.findViewById(R.id.vol_seekbar)
        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A bar range of 0..max matches the stream's own steps, so progress can be passed straight
        // to setStreamVolume.
        seekBar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)


        // Progress was set before this listener exists, so the label keeps its layout text until
        // the bar first moves.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Flag 0 changes the volume without showing the system volume panel; fromUser is
                // not checked, so changes made in code are also written.
                audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                // Reading the volume back lets the label show the level the system actually
                // applied.
                val volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Volume shown as a percentage of the stream maximum
                val percentage =
                    ceil(volume.toDouble() / maxVolume * 100)
                // The percentage is a Double, so the text keeps a decimal, for example volume 7 of
                // max 15 gives ceil(46.67) = 47.0.
                volume_no.text = "$percentage"

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        cross.setOnClickListener {
            dismiss()
        }

        return builder.create()
    }
}
