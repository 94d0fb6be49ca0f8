/*
 * Checks how GestureTouchListener classifies taps. One view inside a laid-out FrameLayout appends
 * each callback's name to a single string. Taps are sent through the parent with explicit event
 * times, so their spacing is controlled. The main looper is then advanced by a second, letting any
 * delayed callback fire before the string is compared.
 */
package ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GestureTouchListenerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)
    private var taps = ""

    init {
        val view = View(context)
        view.setOnTouchListener(object : GestureTouchListener(context) {
            override fun onSingleTap() { taps += "single " }
            override fun onDoubleTap2() { taps += "double " }
        })
        parent.addView(view, 100, 100)
        // Measuring and laying out gives the child its 100×100 bounds, so a touch at (10, 10)
        // reaches it.
        parent.measure(0, 0)
        parent.layout(0, 0, 100, 100)
    }

    // Taps through the parent, as a real touch arrives, then lets the double-tap timeout pass.
    private fun tapAt(vararg times: Long): String {
        for (t in times) {
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            // Each up comes 50 ms after its down.
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return taps
    }

    @Test
    fun oneTapIsASingleTap() {
        assertEquals("single ", tapAt(SystemClock.uptimeMillis()))
    }

    @Test
    fun twoQuickTapsAreADoubleTap() {
        val start = SystemClock.uptimeMillis()
        // The second tap starts 150 ms after the first, and the test expects one "double" with no
        // "single" before it.
        assertEquals("double ", tapAt(start, start + 150))
    }
}
