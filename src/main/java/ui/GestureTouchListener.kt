/*
 * Turns raw touch events on a view into single-tap and double-tap callbacks that subclasses
 * override. onTouch feeds every event to a GestureDetector, and its inner TapGestureListener
 * forwards confirmed single taps to onSingleTap and double taps to onDoubleTap2.
 */
package ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class GestureTouchListener(context: Context?) : View.OnTouchListener {

    val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, TapGestureListener())
    }

    /**
     * TapGestureListener claims the down event, so the rest of the gesture reaches this listener
     * on any view.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // The detector's return value decides whether the view counts the event as consumed.
        return gestureDetector.onTouchEvent(motionEvent)

    }

    /**
     * Both hooks are empty, so a subclass overrides only the gestures it cares about.
     */
    open fun onDoubleTap2() {}

    open fun onSingleTap() {}

    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleTap2()
            return super.onDoubleTap(e)
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Fires only after the detector's double-tap timeout passes with no second tap, so a
         * double tap never also reaches onSingleTap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap()
            return super.onSingleTapConfirmed(e)
        }

    }
}
