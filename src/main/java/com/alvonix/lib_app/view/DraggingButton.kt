/*
 * A button the user can drag around the screen, kept inside the screen size read when it is built.
 * ACTION_DOWN records the start point. Each ACTION_MOVE shifts the view by the distance since the
 * previous event and calls layout() directly. ACTION_UP compares the last move point with the
 * start to tell a tap from a drag: a drag consumes the event so no click fires, while a tap goes
 * on to the base button's handling.
 */
package com.alvonix.lib_app.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton

class DraggingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * These hold raw screen coordinates of the latest event, while the down pair stays fixed for
     * the whole gesture.
     */
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var downTouchX = 0
    private var downTouchY = 0
    private var screenWidth = 720  // 默认720
    private var screenHeight = 1280// 默认1280

    init {
        initScreenSize(context)
    }

    private fun initScreenSize(context: Context) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
                downTouchX = lastTouchX
                downTouchY = lastTouchY
            }
            MotionEvent.ACTION_UP -> {
                // The last move point is used, not the up point: down at (100,200) with a last
                // move at (105,208) is a tap, while (100,215) is a drag because 15 is not under
                // 10.
                if (Math.abs(lastTouchX - downTouchX) < 10 && Math.abs(lastTouchY - downTouchY) < 10) {

                } else {
                    isPressed = false
                    return true

                }

            }
            MotionEvent.ACTION_MOVE -> {
                val moveDistanceX = event.rawX.toInt() - lastTouchX
                val moveDistanceY = event.rawY.toInt() - lastTouchY


                var newLeft = left + moveDistanceX
                var newTop = top + moveDistanceY
                var newRight = right + moveDistanceX
                var newBottom = bottom + moveDistanceY

                // 水平边界
                if (newLeft < 0) {
                    newLeft = 0
                    newRight = width
                }
                // Example: width 200, screenWidth 1080 and newRight 1100 give right 1080 and left
                // 880.
                if (newRight > screenWidth) {
                    newRight = screenWidth
                    newLeft = newRight - width
                }

                // 垂直边界
                if (newTop < 0) {
                    newTop = 0
                    newBottom = height
                }
                if (newBottom > screenHeight) {
                    newBottom = screenHeight
                    newTop = newBottom - height
                }

                // 更新位置
                layout(newLeft, newTop, newRight, newBottom)

                // These are saved after layout so the next move adds only the new distance.
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
            }
        }
        return super.onTouchEvent(event)
    }
}
