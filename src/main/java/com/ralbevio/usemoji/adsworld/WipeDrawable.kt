/*
 * Draws a rounded progress bar: a full track in the seekBy colour, then a fill in the ongoing
 * colour sized by progress. Type 0 grows the fill outward from the centre on both sides, and any
 * other type wipes it in from the left. All drawing happens inside an alpha layer, so setAlpha
 * fades the finished composite.
 */
package com.ralbevio.usemoji.adsworld

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class WipeDrawable(private val seekBy:Int,private val radius:Float,private val ongoing:Int,private val type:Int):Drawable() {
      /**
       * 0 draws the track only and 1 fills the full width; setting it does not redraw, so the
       * caller must invalidate.
       */
      var progress = 0f

      private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
      // Each draw sets the paint's full colours, so the drawable's alpha applies to a layer instead.
      private var layerAlpha = 255

      override fun draw(canvas: Canvas) {
          // The layer is composited at layerAlpha when restoreToCount runs at the end of draw.
          val layer = canvas.saveLayerAlpha(null, layerAlpha)
          when(type){
              0->{
                  val width = bounds.width().toFloat()
                  val height = bounds.height().toFloat()
                  val centerX = width / 2f

                  paint.color = seekBy
                  canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)

                  paint.color = ongoing
                  // Width 200 gives a centre of 100; progress 0.25 gives a left fill from 75 to
                  // 100 and a right fill from 100 to 125, which is 50, or 25% of the width.
                  val visibleStart = centerX - (progress * centerX)
                  if (visibleStart < centerX) {
                      val leftPath = Path().apply {
                          // Only the outer left corners are rounded, so the two halves meet flat
                          // at the centre.
                          addRoundRect(
                              RectF(visibleStart, 0f, centerX, height),
                              floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius),
                              Path.Direction.CW
                          )
                      }
                      canvas.drawPath(leftPath, paint)
                  }

                  val visibleEnd = centerX + (progress * centerX)
                  if (visibleEnd > centerX) {
                      val rightPath = Path().apply {
                          addRoundRect(
                              RectF(centerX, 0f, visibleEnd, height),
                              floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f),
                              Path.Direction.CW
                          )
                      }
                      canvas.drawPath(rightPath, paint)
                  }
              }
              else->{
                  val width = bounds.width().toFloat()
                  val height = bounds.height().toFloat()

                  paint.color = seekBy
                  canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)

                  // Width 200 and progress 0.5 fill from 0 to 100 across the full height.
                  val visibleWidth = width * progress
                  if (visibleWidth > 0) {
                      val rect = RectF(0f, 0f, visibleWidth, height)
                      // Right-side corners are only rounded once the wipe is complete
                      val baseRadii = floatArrayOf(
                          radius, radius,
                          if (progress >= 1f) radius else 0f, if (progress >= 1f) radius else 0f,
                          if (progress >= 1f) radius else 0f, if (progress >= 1f) radius else 0f,
                          radius, radius
                      )
                      val path = Path().apply {
                          addRoundRect(rect, baseRadii, Path.Direction.CW)
                      }
                      paint.color = ongoing
                      canvas.drawPath(path, paint)
                  }
              }
          }
          canvas.restoreToCount(layer)

      }

      /**
       * Both branches store the alpha for the next draw's layer.
       */
      override fun setAlpha(alpha: Int) {
          when(type){
              0->{
                  layerAlpha = alpha
              }
              else->{
                  layerAlpha = alpha
              }
          }

      }

      /**
       * Track and fill share this paint, so the filter tints both.
       */
      override fun setColorFilter(colorFilter: ColorFilter?) {
          when(type){
              0->{
                  paint.colorFilter = colorFilter
              }
              else->{
                  paint.colorFilter = colorFilter
              }
          }

      }

      /**
       * Rounded corners leave transparent pixels, and the layer alpha may be below 255.
       */
      override fun getOpacity(): Int {
          when(type){
              0->{
                  return PixelFormat.TRANSLUCENT
              }
              else->{
                  return PixelFormat.TRANSLUCENT
              }
          }

      }
  }
