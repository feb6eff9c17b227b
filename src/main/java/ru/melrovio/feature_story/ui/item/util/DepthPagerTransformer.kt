/*
 * Gives ViewPager2 a depth effect: the page leaving to the left stays in place while it fades and
 * shrinks, the page coming from the right slides in at full size, and pages beyond either
 * neighbour are hidden.
 */
package ru.melrovio.feature_story.ui.item.util

import android.view.View

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPagerTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.apply {
            when {
                position < -1 -> { // [-Infinity,-1)
                    //Скрываем страницу, которая находится дальше предыдыущей
                    alpha = 0f
                }

                position <= 0 -> { // [-1,0]
                    //Используем стандартную анимацию для перехода
                    alpha = 1 + position
                    // Offsetting by width times -position cancels the pager's own scroll, so the
                    // outgoing page stays put while it fades.
                    translationX = width * -position

                    // Scale runs linearly from 1 at position 0 to MIN_SCALE at -1; at -0.5 it is
                    // 0.9 + 0.5 * 0.1 = 0.95.
                    val scaleFactor = MIN_SCALE + (1 - abs(position)) * (1 - MIN_SCALE)
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }

                position <= 1 -> {
                    //Показываем страницу со следующего экрана
                    alpha = 1f
                    // Reset, because the same view may have been shifted and shrunk earlier in the
                    // left-hand branch.
                    translationX = 0f
                    scaleX = 1f
                    scaleY = 1f
                }

                else -> { // (1,+Infinity]
                    //Скрываем страницу, которая находится дальше следующей
                    alpha = 0f
                }
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.9f
    }
}
