/*
 * An image view that draws its image and then fades it out towards the left and bottom by drawing
 * a gradient mask over it with DST_IN. The mask's extent is three quarters of the screen size, not
 * the view's own size, and it is fixed at construction. Density and font scale for ScaleAware come
 * from the screen metrics read once here.
 */
package fr.selleren.atv.scenes.root

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import fr.selleren.common.utils.ScaleAware
import ui.ScreenMetrics
import ui.screenMetrics
import ui.screenSize

class FadingImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0), ScaleAware {

    val metrics: ScreenMetrics = screenMetrics(context)
    val fadePaint: Paint

    init {
        val size = screenSize(context)
        val h = size.height * 0.75f
        val w = size.width * 0.75f
        // DST_IN must blend with this view's own pixels only; without an offscreen layer it would
        // also cut into whatever lies behind the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Masks the drawn image so it fades out towards its left and bottom edges.
        fadePaint = Paint().apply {
            this.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // On a 1920x1080 screen w is 1440 and h is 810. Alpha rises from 0 at x=0 to full at
            // x=720, and stays full down to y=405 before falling to 0 at y=810. CLAMP keeps
            // everything right of 720 opaque and everything below 810 invisible. MULTIPLY keeps a
            // pixel only as far as both gradients allow.
            this.shader = ComposeShader(
                LinearGradient(
                    0f,
                    0f,
                    w * 0.5f,
                    0f,
                    Color.TRANSPARENT,
                    Color.BLACK,
                    Shader.TileMode.CLAMP
                ),
                LinearGradient(
                    0f,
                    h * 0.5f,
                    0f,
                    h,
                    Color.BLACK,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                ),
                PorterDuff.Mode.MULTIPLY
            )
        }
    }

    override fun getDensity(): Float = metrics.density

    override fun getFontScale(): Float = metrics.fontScale

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after the image is drawn, so the mask scales the image's alpha instead of being
        // hidden under it.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fadePaint)
    }
}
