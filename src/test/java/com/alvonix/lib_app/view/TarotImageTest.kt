package com.alvonix.lib_app.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import com.alvonix.lib_app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The image that a tarot draw sends, drawn for real (native graphics). Apart from ChatViewTest: the IM store's native
 * library can be loaded in one test sandbox only, and a graphics mode of its own needs another sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TarotImageTest {
    @Test
    fun theImageTurnsAReversedCardAsTheScreenDoes() {
        val chat = TalkView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val card = chat.findViewById<ImageView>(R.id.ivTauoCopy1)
        // a card red above and blue below, shown reversed
        card.setImageBitmap(Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED)
            for (y in 25 until 50) for (x in 0 until 30) setPixel(x, y, Color.BLUE)
        })
        card.rotation = 180f
        val strip = chat.findViewById<ViewGroup>(R.id.llTaluoCopy)
        val image = chat.createCardsBitmap(strip, 0f, Color.WHITE, 0)
        assertEquals(Color.BLUE, image.getPixel(strip.paddingLeft + strip.getChildAt(0).measuredWidth / 2, strip.paddingTop + 2))
    }
}
