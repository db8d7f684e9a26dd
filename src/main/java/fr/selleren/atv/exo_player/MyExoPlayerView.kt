package fr.selleren.atv.exo_player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import s6.BaseExoPlayerView

class MyExoPlayerView(context: Context, attrs: AttributeSet) : BaseExoPlayerView(context, attrs) {
    init {
        // Black fills any area the video frame does not cover.
        setBackgroundColor(Color.BLACK)
    }
}
