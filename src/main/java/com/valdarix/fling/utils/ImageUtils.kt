package com.valdarix.fling.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.security.MessageDigest

object ImageUtils {
    /**
     * Pixel width asked for when a cover is requested at a fixed size.
     */
    const val COVER_SIZE = 512
}

/**
 * Loads a picture by its url (or any model Glide accepts) with a cross-fade. A null url clears
 * the view.
 */
fun ImageView.loadImage(refUrl: String?) {
    Glide.with(context)
        .load(refUrl)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

@JvmName("loadImageInto")
fun loadImage(view: ImageView, refUrl: String?) = view.loadImage(refUrl)

/**
 * Loads a picture blurred: it is scaled down by [radius] times [sampling] and drawn back at full
 * size with filtering, which smears the detail.
 */
fun ImageView.loadImageBlur(refUrl: String?, radius: Int = 25, sampling: Int = 1) {
    Glide.with(context).load(refUrl).transform(BlurTransformation(radius, sampling)).into(this)
}

fun ImageView.loadImageBlur(@DrawableRes resId: Int, radius: Int, sampling: Int) {
    Glide.with(context).load(resId).transform(BlurTransformation(radius, sampling)).into(this)
}

/**
 * Loads a picture into the view's background; the background is kept until the picture arrives.
 */
fun View.loadBgImage(refUrl: String) {
    Glide.with(context).load(refUrl).into(object : CustomViewTarget<View, Drawable>(this) {
        private var previous: Drawable? = null
        private var shown: Drawable? = null

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (shown == null) previous = view.background
            shown = resource
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholder: Drawable?) {
            if (shown != null && view.background === shown) view.background = placeholder ?: previous
            shown = null
        }
    })
}

/**
 * Sets "[first] [second]" with [second] in the given colour and the image after the text.
 */
fun TextView.setImageAndColor(first: String, second: String, @DrawableRes image: Int, @ColorRes color: Int) {
    text = SpannableStringBuilder(first).append(' ').apply {
        val start = length
        append(second)
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, color)),
            start,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, image, 0)
}

private class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val factor = (radius * sampling).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / factor).coerceAtLeast(1),
            (toTransform.height / factor).coerceAtLeast(1),
            true
        )
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(
            small,
            null,
            android.graphics.Rect(0, 0, toTransform.width, toTransform.height),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur $radius $sampling".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = radius * 31 + sampling
}
