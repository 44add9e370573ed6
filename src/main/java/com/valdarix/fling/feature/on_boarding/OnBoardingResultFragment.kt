/*
 * Plays the reveal animation of the onboarding result screen while recommended books are
 * requested, then shows the ready text and the continue button. onCreateView hides the four tiles,
 * their decors and the end controls, and asks the shared view model for recommendations. onResume
 * waits half a second and then builds and starts the animation once per fragment instance. The
 * animation slides the tiles in one after another while the progress bar fills and changes tint,
 * then lifts everything away, and its end listener reveals the controls.
 */
package com.valdarix.fling.feature.on_boarding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnStart
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentOnBoardingResultBinding
import com.valdarix.fling.utils.dpToPx
import com.valdarix.fling.utils.isEven

class OnBoardingResultFragment : Fragment() {
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()
    var binding: FragmentOnBoardingResultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentOnBoardingResultBinding.inflate(inflater)
        binding = b
        b.onBoardingResultEndButton.setOnClickListener {
            viewModel.onPageCompleted(OnboardingPage.Result)
        }
        b.onBoardingResultEndButton.backgroundTintList =
            ColorStateList.valueOf(b.onBoardingResultEndButton.resources.getColor(R.color.white))

        // Invisible rather than gone, so the views keep their layout positions, which
        // createAnimation reads as the end points.
        getTiles(b).forEach {
            it.isInvisible = true
        }

        getDecors(b).forEach {
            it.isInvisible = true
        }
        b.onBoardingResultEndButton.isInvisible = true
        b.onBoardingReadyText.isInvisible = true
        b.onBoardingDecorFinal.isInvisible = true

        viewModel.getRecommendedBooks()
        return b.root
    }

    private fun getTiles(b: FragmentOnBoardingResultBinding) = listOf(b.image0, b.image1, b.image2, b.image3)

    private fun getDecors(b: FragmentOnBoardingResultBinding) =
        listOf(b.onBoardingDecor1, b.onBoardingDecor2, b.onBoardingDecor3, b.onBoardingDecor4)

    /**
     * Null until the first delayed run in onResume; the null check keeps a later resume from
     * building a second animation.
     */
    private var animation: Animator? = null
    override fun onResume() {
        super.onResume()
        // The 500 ms delay means the positions that createAnimation reads are taken after the view
        // has had time to lay out.
        view?.postDelayed({
            if (animation == null) {
                val b = binding!!
                animation = createAnimation(b).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding?.apply b@{
                                onBoardingReadyText.isVisible = true
                                onBoardingResultEndButton.isVisible = true
                                onBoardingResultProgress.isInvisible = true
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    start()
                }
            }
        }, 500)
    }

    private fun createAnimation(b: FragmentOnBoardingResultBinding): Animator {
        // Five colours for four tiles: tile i shifts the progress tint from colors[i] to colors[i
        // + 1], so tile 3 ends on the last colour.
        val colors = listOf("#FFFFFF", "#FBC0DC", "#FFB694", "#C5C3FA", "#FAC3C3")
            .map {
                Color.parseColor(it)
            }

        val root = b.root
        val animators = getTiles(b).mapIndexed { index, view ->
            val animatorSet = AnimatorSet()
            // Even tiles (0 and 2) enter from the root's right edge, and odd tiles enter from one
            // tile width off the left edge.
            val startX = if (index.isEven()) {
                root.right.toFloat()
            } else {
                -view.width.toFloat()
            }
            // Offsets added to the resting rotation: even tiles start turned 25 degrees and odd
            // tiles -35 degrees, then rotate back to rest.
            val rotation = if (index.isEven()) 25 else -35
            val decor = getDecors(b)[index]

            val nextColor = colors[index + 1]
            val currentColor = colors[index]

            val animatorProgress =
                ValueAnimator.ofArgb(currentColor, nextColor).apply {
                    addUpdateListener {
                        b.onBoardingResultProgress.progressDrawable.setTint(it.animatedValue as Int)
                    }
                }
            // All five run together: the tile slides to its laid-out x, moves 20 dp down into its
            // laid-out y and unrotates, while its decor fades in and the progress tint shifts.
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    view,
                    "X",
                    startX,
                    view.x
                ),
                ObjectAnimator.ofFloat(
                    view,
                    "Y",
                    view.y + (-20).dpToPx(),
                    view.y
                ),
                ObjectAnimator.ofFloat(
                    view,
                    "rotation",
                    view.rotation + rotation,
                    view.rotation
                ),
                ObjectAnimator.ofFloat(
                    decor,
                    "alpha",
                    0f,
                    1f
                ),
                animatorProgress
            )
            // Later tiles run longer: 800, 850, 900 and 950 ms, 3500 ms in total.
            animatorSet.duration = (index * 50 + 800).toLong()
            animatorSet.interpolator = EasingInterpolator(Ease.BACK_OUT)
            // tile and its decor were hidden in onCreateView, show them as their animation begins
            animatorSet.doOnStart {
                view.isVisible = true
                decor.isVisible = true
            }
            animatorSet
        }

        // After the tiles, every tile and decor rises 120 dp above its laid-out y, and the
        // finding-stories text fades out, over 800 ms.
        val animatorEnd = AnimatorSet().apply {
            playTogether(
                (getTiles(b) + getDecors(b))
                    .map { view ->
                        ObjectAnimator.ofFloat(
                            view,
                            "Y",
                            view.y - 120.dpToPx()
                        )
                    } +
                        ObjectAnimator.ofFloat(
                            b.onBoardingFindingStoriesText,
                            "alpha",
                            0f
                        )
            )
            duration = 800

        }

        val animatorSet = AnimatorSet()

        // Progress runs from its current value to 100 over the summed tile durations (3500 ms), so
        // it fills while the tiles arrive.
        val animatorProgress =
            ObjectAnimator.ofInt(
                b.onBoardingResultProgress,
                "progress",
                100
            ).apply {
                duration = animators.sumOf { a ->
                    a.duration.toInt()
                }.toLong()
                interpolator = EasingInterpolator(Ease.LINEAR)
            }
        // The progress animator has no ordering link to the sequence, so both start together; the
        // set ends after the lift-off, and that is when the end listener fires.
        return animatorSet.apply {
            play(animatorProgress)
            playSequentially(animators + animatorEnd)
        }
    }
}
