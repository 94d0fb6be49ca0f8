// Stand-in for the host's DialogFragment base under its short names: hands each one on to androidx's DialogFragment.
package j

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

abstract class g_2 : DialogFragment() {
    abstract fun S1(savedInstanceState: Bundle?): Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = S1(savedInstanceState)

    fun o(): Context = requireContext()

    fun v1(): FragmentActivity = requireActivity()

    fun O1() = dismiss()
}
