/*
 * Checks shared views under Robolectric's native graphics: the binding inflaters,
 * FadingImageView's faded edges and MyExoPlayerView's black fill. Views that are never attached to
 * a window are measured, laid out and drawn into a bitmap by draw, so their pixels can be read.
 */
package fr.selleren.atv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.dialog.DialogTextInflater
import channel.AdaptiveChannelCardInflater
import channel.ChannelGridInflater
import fr.selleren.atv.exo_player.MyExoPlayerView
import fr.selleren.atv.scenes.root.FadingImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import pane.BottomPaneInflater

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun inflatersInflateTheirLayoutsAttachedOrNot() {
        val inflater = LayoutInflater.from(context)
        // Each inflater is called like a function of (inflater, parent, attach) and returns a data
        // binding.
        for (inflate in listOf(DialogTextInflater, AdaptiveChannelCardInflater, ChannelGridInflater, BottomPaneInflater)) {
            val detached: ViewDataBinding = inflate(inflater, null, false)
            assertEquals(null, detached.root.parent)
            // Detached inflation leaves the root without a parent, yet the root stays tied to its
            // binding through DataBindingUtil.
            assertSame(detached, DataBindingUtil.getBinding<ViewDataBinding>(detached.root))

            val parent = FrameLayout(context)
            // With attach set to true, the root is added to the given parent.
            val attached: ViewDataBinding = inflate(inflater, parent, true)
            assertSame(parent, attached.root.parent)
        }
    }

    @Test
    fun fadingImageViewFadesItsLeftAndBottomEdges() {
        val view = FadingImageView(context, null).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(ColorDrawable(Color.RED))
        }
        val size = context.resources.displayMetrics
        // Drawn at full screen size and filled edge to edge with opaque red by FIT_XY.
        val picture = draw(view, size.widthPixels, size.heightPixels)
        val alpha = { x: Int, y: Int -> Color.alpha(picture.getPixel(x, y)) }
        // Expected alpha is near zero at the left edge and at the bottom-right corner, fully
        // opaque at the top right, and partial an eighth of the way in, so the fade is gradual.
        assertTrue(alpha(0, 10) < 5)
        assertEquals(255, alpha(size.widthPixels - 1, 10))
        assertTrue(alpha(size.widthPixels - 1, size.heightPixels - 1) < 5)
        assertTrue(alpha(size.widthPixels / 8, 10) in 1..254)
    }

    @Test
    fun playerViewIsBlackWhereNoVideoCoversIt() {
        val view = MyExoPlayerView(context, Robolectric.buildAttributeSet().build())
        // The black comes from the view's own ColorDrawable background and is checked before
        // drawing and then at two corners after it.
        assertEquals(Color.BLACK, (view.background as ColorDrawable).color)
        val picture = draw(view, 200, 100)
        assertEquals(Color.BLACK, picture.getPixel(5, 5))
        assertEquals(Color.BLACK, picture.getPixel(195, 95))
    }

    private fun draw(view: View, width: Int, height: Int): Bitmap {
        // Exact measure specs force the size, because a view outside a window has none of its own.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
