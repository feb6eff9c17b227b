/*
 * Drives a story's slide sequence: one ObjectAnimator per slide fills that slide's ProgressBar
 * from 0 to MAX_PROGRESS over ONE_SLIDE_DURATION, and this object listens to each animator,
 * refilling views when one starts and advancing to the next slide or story when one ends. The
 * running slide and story indices live with the owner and are read and changed only through the
 * constructor lambdas. As a touch listener it feeds a GestureDetector: a long press pauses,
 * lifting the finger resumes, taps on the left or right third step back or forward, and flings
 * call the overridable swipe hooks.
 */
package ru.melrovio.feature_story.ui.item.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.ProgressBar

import kotlin.Pair
import kotlin.math.abs

import ru.melrovio.feature_story.data.model.StorySlideModel

/**
 * The index callbacks receive a step (+1 or -1), not a position, and the index is read again right
 * after each update, so the owner must apply the change at once.
 */
open class GesturesAndAnimationListener(
    context: Context,
    val getMeasuredWidth: () -> Int,
    val reFillViews: (StorySlideModel, ObjectAnimator) -> Unit,
    private val resumeExoPlayer: (() -> Unit)?,
    private val pauseExoPlayer: (() -> Unit)?,
    private val hideViews: () -> Unit,
    private val requireRunningAnimationIndex: () -> Int,
    private val updateRunningAnimationIndex: (Int) -> Unit,
    private val updateRunningStoryIndex: (Int) -> Unit,
) :
    OnTouchListener, Animator.AnimatorListener {
    /**
     * Parallel to animations: entry i holds the model and progress bar of the slide animated by
     * animations[i], so both lists must be filled in the same order.
     */
    private val progressBarsWithModel: MutableList<Pair<StorySlideModel, ProgressBar>> =
        mutableListOf()
    private val animations: MutableList<ObjectAnimator> = mutableListOf()

    /**
     * Each animator built here has this object as its listener, so its start and end reach
     * onAnimationStart and onAnimationEnd.
     */
    val buildSlideProgressAnimation: (ProgressBar) -> ObjectAnimator = {
        ObjectAnimator.ofInt(it, "progress", 0, MAX_PROGRESS).apply {
            duration = ONE_SLIDE_DURATION
            addListener(this@GesturesAndAnimationListener)
        }
    }

    /**
     * Gates tap navigation; cleared here when the last slide ends, and while it is false ACTION_UP
     * also calls performClick.
     */
    var isAnimationStarted = false
    var isDownloadFailed = false
    /**
     * Set only by a long press, so ACTION_UP resumes only what a long press paused.
     */
    private var isSlideAnimationPaused = false

    /**
     * Throws if the running index is outside the list; callers outside doIfAnimationsPresent must
     * make sure it is valid.
     */
    fun requireRunningAnimation() = animations[requireRunningAnimationIndex()]
    fun requireCertainAnimation(index: Int) = animations[index]
    fun requireAnimationList() = animations
    fun updateRunningAnimation(value: ObjectAnimator) {
        animations[requireRunningAnimationIndex()] = value
    }

    fun addAnimation(value: ObjectAnimator) {
        animations.add(value)
    }

    fun requireRunningSlideProgressPair() =
        progressBarsWithModel[requireRunningAnimationIndex()]

    fun requireCertainSlideProgressPair(index: Int) = progressBarsWithModel[index]
    fun requireSlideProgressList() = progressBarsWithModel
    fun addSlideProgress(value: Pair<StorySlideModel, ProgressBar>) {
        progressBarsWithModel.add(value)
    }

    override
    fun onTouch(v: View, event: MotionEvent): Boolean {
        // Если это отпущена клавиша, то возобновляем нашу Анимацию из паузы
        if (event.action == MotionEvent.ACTION_UP) {
            //Если анимация ещё не запущена, передаём клик самой View
            if (!isAnimationStarted) v.performClick()

            if (isSlideAnimationPaused) {
                // The player is resumed only for slides whose videoLink is not blank.
                if (requireRunningSlideProgressPair().first.videoLink.isNotBlank())
                    resumeExoPlayer?.invoke()
                requireRunningAnimation().resume()
                isSlideAnimationPaused = false
            }
        }

        // Every event, ACTION_UP included, still goes to the detector, and its result is returned.
        return gestureDetector.onTouchEvent(event)
    }

    //Слушатели для Анимации
    override
    fun onAnimationStart(animation: Animator?) {
        this@GesturesAndAnimationListener.reFillViews(
            this@GesturesAndAnimationListener.requireRunningSlideProgressPair().first,
            this@GesturesAndAnimationListener.requireRunningAnimation()
        )
    }

    override
    fun onAnimationEnd(animation: Animator?) {
        // Example with three slides: ending slide 2 moves the index to 3, which equals the list
        // size, so no animator starts and the story index moves forward instead.
        updateRunningAnimationIndex(1) // Увеличиваем индекс текущей анимации
        hideViews()

        when {
            requireRunningAnimationIndex() != requireSlideProgressList().size -> {
                startNextAnimation()
            }

            requireRunningAnimationIndex() == requireSlideProgressList().size -> {
                isAnimationStarted = false
                updateRunningStoryIndex(1)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}

    /**
     * Starts whichever animator the running index now points at, whether the caller moved it
     * forward or back.
     */
    private fun startNextAnimation() {
        doIfAnimationsPresent {
            isSlideAnimationPaused = false
            requireRunningAnimation().start()
        }
    }

    /**
     * Guards against an empty list or an index already past the end, such as 3 after the last of
     * three slides.
     */
    private fun doIfAnimationsPresent(function: () -> Unit) {
        if (requireAnimationList().isNotEmpty() &&
            requireRunningAnimationIndex() in requireAnimationList().indices
        ) {
            function()
        }
    }

    fun pauseRunningAnimation() {
        doIfAnimationsPresent {
            requireRunningAnimation().pause()
        }
    }

    fun resumePausedAnimation() {
        doIfAnimationsPresent {
            requireRunningAnimation().apply {
                if (isPaused) resume()
            }
        }
    }

    /**
     * Listeners are stripped first so that cancel(), which reports an end for a started animator,
     * does not run onAnimationEnd and advance the index; a fresh animator for the same bar then
     * takes its slot.
     */
    fun resetRunningAnimation() {
        doIfAnimationsPresent {
            requireRunningAnimation().apply {
                removeAllListeners() // Удаляем слушатели АНИМАТОРА
                cancel() // Останавливаем анимацию
                updateRunningAnimation(
                    buildSlideProgressAnimation(requireRunningSlideProgressPair().second)
                )
            }
        }
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}

    private var gestureDetector = GestureDetector(context, GestureListener())

    inner class GestureListener : GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

        override fun onDoubleTapEvent(e: MotionEvent?) = true

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            // Второй тап обрабатываем как обычный одиночный
            onSingleTapConfirmed(e)
            return true
        }

        // Returning true from onDown lets the detector go on reporting taps, long presses and
        // flings for this gesture.
        override fun onDown(e: MotionEvent?) = true

        override fun onShowPress(e: MotionEvent?) {}

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            return true
        }

        override
        // Sets the flag that the next ACTION_UP in onTouch checks in order to resume the animator
        // and the player.
        fun onLongPress(e: MotionEvent) {
            doIfAnimationsPresent {
                requireRunningAnimation().apply {
                    isSlideAnimationPaused = true
                    pauseExoPlayer?.invoke()
                    pause()
                }
            }
        }

        override
        fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var result = false

            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x

                if (abs(diffX) > abs(diffY)) {
                    // Example: a 150 px horizontal drag with 40 px of vertical movement at 300
                    // px/s is a horizontal swipe; under 100 px or under 100 px/s, nothing happens.
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // run returns Unit, not null, so onSwipeLeft runs only when takeIf yields
                        // null, that is when diffX is not positive.
                        diffX.takeIf { it > 0 }?.run { onSwipeRight() } ?: onSwipeLeft()
                        result = true
                    }
                } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    diffY.takeIf { it > 0 }?.run { onSwipeBottom() } ?: onSwipeTop()
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return result
        }

        override fun onSingleTapUp(e: MotionEvent?) = true

        override
        // Splits the width into thirds: at 1080 px the threshold is 360, so x below 360 goes back,
        // x above 720 goes forward, and the middle third does nothing.
        fun onSingleTapConfirmed(e: MotionEvent?) = e?.run {
            if (e.action == MotionEvent.ACTION_DOWN) {
                val viewWidth = getMeasuredWidth()
                val touchThreshold = viewWidth / 3
                val x = e.x.toInt()

                if (this@GesturesAndAnimationListener.isAnimationStarted ||
                    this@GesturesAndAnimationListener.isDownloadFailed
                ) {
                    //Если тап на левую часть экрана
                    if (x < touchThreshold) {
                        // Read before the reset, which replaces the animator but leaves the index
                        // unchanged.
                        val index = requireRunningAnimationIndex()

                        if (requireSlideProgressList().isNotEmpty()) {
                            // Если просто reset, то в UI первый прогресс не сбросится
                            resetRunningAnimation()
                            // The replacement animator has not run, so the bar of the slide being
                            // left is cleared by hand.
                            requireCertainSlideProgressPair(index).second.progress = 0
                        }

                        this@GesturesAndAnimationListener.pauseExoPlayer?.invoke()

                        // On the first slide a left tap switches to the previous story; otherwise
                        // the previous slide's animator starts, and its start refills the views.
                        if (index == 0) {
                            //Если это первый слайд, то переключаем на предыдущею историю
                            updateRunningStoryIndex(-1)
                        } else if (index - 1 >= 0) {
                            //Перематываем анимацию на предыдущий слайд
                            updateRunningAnimationIndex(-1)
                            startNextAnimation()
                        }

                        //Если тап на правую часть экрана
                    } else if (x > viewWidth - touchThreshold) {
                        val index = requireRunningAnimationIndex()
                        if (requireSlideProgressList().isNotEmpty()) {
                            if (requireCertainSlideProgressPair(index).first.videoLink.isNotBlank())
                                pauseExoPlayer?.invoke()
                            // Filling the bar and calling end() finishes the slide at once, which
                            // runs onAnimationEnd and advances as if the slide had played out.
                            requireCertainSlideProgressPair(index).second.progress = MAX_PROGRESS
                            requireCertainAnimation(index).end()
                        } else updateRunningStoryIndex(1)
                    }
                }
            }
            return@run true
        } ?: true
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
        /**
         * Length of one slide in milliseconds.
         */
        const val ONE_SLIDE_DURATION = 15000L
        const val MAX_PROGRESS = 100
    }
}
