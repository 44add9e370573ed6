/*
 * Draws drawables that fall down the view, each at a random size, fade, spin and speed, moved
 * forward by a TimeAnimator. The init block reads attributes for the count, speed, scale range and
 * two drawables, and onSizeChanged places every subject above the top edge. Once the view is
 * attached, each animator tick calls doAnimationStep. That moves the subjects by speed times
 * elapsed seconds, respawns any that have passed the bottom, and invalidates so onDraw paints the
 * ones that are visible. start, pause and resume act only on the animator created in
 * onAttachedToWindow, so they do nothing before attachment or after detachment.
 */
package com.valdarix.fling.widget

import android.animation.TimeAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valdarix.fling.R
import java.util.Random
import kotlin.math.roundToInt

class FallingAnimationView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * A fixed seed gives the same sequence of positions, scales and alphas on every run.
     */
    private val random = Random(SEED.toLong())
    private var timeAnimator: TimeAnimator? = null
    /**
     * Play time saved by pause so that resume can seek back to it.
     */
    private var currentPlayTime = 0L
    private var drawableFirstType: Drawable?
    private var drawableSecondType: Drawable?
    private var fallingSubjects: Array<FallingSubject>
    private var scaleMin: Float
    private var scaleRandom: Float
    private var autoPlay: Boolean
    /**
     * Half of the larger intrinsic side of each drawable, used as a subject's half-extent at scale
     * 1; it is 0 when the drawable is missing.
     */
    private var sizeSubjectFirstType: Float
    private var sizeSubjectSecondType: Float
    /**
     * Pixels per second for a subject whose alpha and scale are both 1.
     */
    private var baseSpeed: Float

    init {
        val customAttributes = context.obtainStyledAttributes(attrs, R.styleable.FallingAnimationViewStyle)
        val length = customAttributes.getInteger(R.styleable.FallingAnimationViewStyle_faCount, DEFAULT_COUNT)
        val speedDpPerSec = customAttributes.getInteger(
            R.styleable.FallingAnimationViewStyle_faSpeedDpPerSec,
            DEFAULT_SPEED_DP_PER_S
        )

        drawableFirstType = customAttributes.getDrawable(R.styleable.FallingAnimationViewStyle_faFirstDrawable)
            ?: ContextCompat.getDrawable(context, R.drawable.snowflake)
        drawableSecondType = customAttributes.getDrawable(R.styleable.FallingAnimationViewStyle_faSecondDrawable)
            ?: ContextCompat.getDrawable(context, R.drawable.snow_dot)

        // Only the type is set here; positions wait for onSizeChanged, when the view size is
        // known.
        fallingSubjects = createSubjects(length)
        scaleMin = customAttributes.getFloat(R.styleable.FallingAnimationViewStyle_faScaleMinPart, DEFAULT_SCALE_MIN_PART)
        scaleRandom = customAttributes.getFloat(R.styleable.FallingAnimationViewStyle_faScaleRandomPart, DEFAULT_SCALE_RANDOM_PART)
        autoPlay = customAttributes.getBoolean(R.styleable.FallingAnimationViewStyle_faAutoPlay, DEFAULT_AUTO_PLAY)

        // For example, a 24x16 drawable gives a half-extent of 12.
        sizeSubjectFirstType = (Math.max(drawableFirstType?.intrinsicWidth ?: 0, drawableFirstType?.intrinsicHeight ?: 0) / 2f)
        sizeSubjectSecondType = (Math.max(drawableSecondType?.intrinsicWidth ?: 0, drawableSecondType?.intrinsicHeight ?: 0) / 2f)
        baseSpeed = (speedDpPerSec * resources.displayMetrics.density)
        customAttributes.recycle()
    }

    private fun createSubjects(length: Int): Array<FallingSubject> {
        return Array(length) {
            val subject = FallingSubject()
            // Every third subject (indices 0, 3, 6, ...) uses the second drawable and the rest
            // keep the first, so the default 50 gives 17 of the second type.
            when (it % 3) {
                0 -> subject.typeSubject = SubjectType.SECOND_TYPE
            }
            subject
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Any resize re-randomizes every subject, so the whole field restarts above the top edge.
        fallingSubjects.forEach { initializeSubject(it, width, height) }
    }

    override fun onDraw(canvas: Canvas) {
        val viewHeight = height
        fallingSubjects.forEach {
            val size = it.scale * baseSize(it)
            // Subjects lying entirely above or below the view are skipped.
            if (it.y + size < 0 || it.y - size > viewHeight) {
                return@forEach
            }
            // The save count is restored after drawing so this subject's translate and rotate do
            // not carry over to the next one.
            val k = canvas.save()
            canvas.translate(it.x, it.y)
            val imageHalfSize = size.roundToInt()
            // The spin grows with the subject's bottom edge, reaching a full turn at the view
            // bottom; with the edge at half the height it is 180 degrees.
            val degree = (360f * ((it.y + size) / viewHeight))
            canvas.rotate(degree)
            val drawable = when (it.typeSubject) {
                SubjectType.FIRST_TYPE -> drawableFirstType
                SubjectType.SECOND_TYPE -> drawableSecondType
            }
            drawable?.let { subjectDrawable ->
                subjectDrawable.setBounds(-imageHalfSize, -imageHalfSize, imageHalfSize, imageHalfSize)
                // Maps alpha from the 0 to 1 range onto 0 to 255.
                subjectDrawable.alpha = (it.alpha * 255).roundToInt()
                subjectDrawable.draw(canvas)
            }
            canvas.restoreToCount(k)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        // No animator is made in edit mode, so the layout preview stays still.
        val animator = TimeAnimator()
        animator.setTimeListener { _, _, deltaTime ->
            doAnimationStep(deltaTime)
        }
        timeAnimator = animator

        if (autoPlay) {
            start()
        }
    }

    private fun doAnimationStep(deltaTime: Long) {
        // Ticks before layout are ignored, while the width and height are still unset.
        if (!isLaidOut) {
            return
        }
        updateState(deltaTime.toFloat())
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val animator = timeAnimator
        if (animator != null) {
            animator.cancel()
            animator.setTimeListener(null)
            animator.removeAllListeners()
        }
        // With the reference cleared, start, pause and resume do nothing until the next attach
        // builds a new animator.
        timeAnimator = null
    }

    fun start() {
        timeAnimator?.start()
    }

    fun pause() {
        timeAnimator?.let {
            if (it.isRunning) {
                currentPlayTime = it.currentPlayTime
                it.pause()
            }
        }
    }

    fun resume() {
        timeAnimator?.let {
            // Acts only after pause; a stopped or never-started animator is left alone.
            if (it.isPaused) {
                it.start()
                it.setCurrentPlayTime(currentPlayTime)
            }
        }
    }

    private fun updateState(deltaMs: Float) {
        val deltaSeconds = deltaMs / 1000f
        val width = width
        val height = height
        fallingSubjects
            .forEach {
                // For example, 300 px/s over a 16 ms tick moves a subject 4.8 px.
                it.y += it.speed * deltaSeconds
                // A subject respawns only once its top edge has passed the bottom.
                if (it.y - it.scale * baseSize(it) > height) {
                    initializeSubject(it, width, height)
                }
            }
    }

    private fun baseSize(subject: FallingSubject): Float = when (subject.typeSubject) {
        SubjectType.FIRST_TYPE -> sizeSubjectFirstType
        SubjectType.SECOND_TYPE -> sizeSubjectSecondType
    }

    private fun initializeSubject(subject: FallingSubject, viewWidth: Int, viewHeight: Int) {
        subject.apply {
            // With the defaults, scale falls between 0.35 and 0.9.
            scale = scaleMin + scaleRandom * random.nextFloat()
            x = viewWidth * random.nextFloat()
            y = 0f
            y -= scale * baseSize(this) // Start above the top edge, up to a quarter of the view height higher
            y -= viewHeight * random.nextFloat() / 4f
            // For example, scale 0.5 gives an alpha between 0.25 and 0.75.
            alpha = (scale * 0.5f + random.nextFloat() * 0.5f) // Alpha is randomly selected taking scale into account
            // At 200 dp/s and density 2 the base speed is 400 px/s, so alpha 0.5 and scale 0.5
            // give 100 px/s; small, faint subjects fall slowest.
            speed = baseSpeed * alpha * scale // Speed is randomly selected taking into account the scale and the transparency
        }
    }


    companion object {
        private const val SEED = 1337
        private const val DEFAULT_AUTO_PLAY = false
        private const val DEFAULT_COUNT = 50
        private const val DEFAULT_SPEED_DP_PER_S = 200
        private const val DEFAULT_SCALE_MIN_PART = 0.35f
        private const val DEFAULT_SCALE_RANDOM_PART = 0.55f
        private const val ALPHA_SCALE_PART = 0.5f
        private const val ALPHA_RANDOM_PART = 0.5f
        private const val DEFAULT_OPPOSITE_DIRECTION = false
    }

    private class FallingSubject {
        var x = 0f
        var y = 0f
        var scale = 0f
        var typeSubject = SubjectType.FIRST_TYPE
        var alpha = 0f
        var speed = 0f
    }

    enum class SubjectType {
        FIRST_TYPE,
        SECOND_TYPE
    }
}
