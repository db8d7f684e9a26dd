/*
 * Extends media3's PlayerView through the constructor that takes a Context and an AttributeSet,
 * and paints its background black when created.
 */
package fr.selleren.atv.exo_player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.media3.ui.PlayerView

class MyExoPlayerView(context: Context, attrs: AttributeSet) : PlayerView(context, attrs) {
    init {
        setBackgroundColor(Color.BLACK)
    }
}
