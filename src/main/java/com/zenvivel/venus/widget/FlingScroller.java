/*
 * Computes scroll positions over time for two kinds of motion. Mode 0 is a timed scroll started by
 * startScroll and eased by an interpolator. Mode 1 follows a 101-entry spline table. A caller
 * starts a motion, then calls computeScrollOffset on each frame and reads getCurrX and getCurrY
 * until the call returns false. The spline table and the viscous-fluid constants are static, are
 * built once in the static initializer, and are shared by all instances. Time comes from
 * AnimationUtils.currentAnimationTimeMillis.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
  /**
   * Pixels per inch, taking 160 as the dpi at density 1.0.
   */
  private final float pixelsPerInch;
  private int mode;
  private int startX;
  private int startY;
  private int finalX;
  private int finalY;
  private int minX;
  private int maxX;
  private int minY;
  private int maxY;
  private int currX;
  private int currY;
  private long startTime;
  private int duration;
  /**
   * Cached 1/duration, so each frame multiplies instead of dividing.
   */
  private float durationReciprocal;
  private float deltaX;
  private float deltaY;
  private boolean finished;
  private Interpolator interpolator;
  private float flingFriction;
  private boolean flywheel;
  /**
   * Spline distances sampled at 101 evenly spaced times: entry i is for time i/100, and entry 100
   * is fixed at 1.
   */
  private static final float[] splinePositions;
  private static float splineSteepness;
  private static float splineNormalization;
  private static float referenceDistance = 800F;
  private static float inflexionPoint = 0.4F;
  /**
   * Equals 0.6. Together with inflexionPoint it weights the time polynomial solved in the static
   * initializer.
   */
  private static float postInflexionWeight = 1F - inflexionPoint;
  private static float logDecay = (float) (Math.log(0.75) / Math.log(0.9));

  public FlingScroller(Context context, Interpolator interpolator)
  {
    this(context, interpolator, true);
  }

  public FlingScroller(Context context, Interpolator interpolator, boolean flywheel)
  {
    finished = true;
    this.interpolator = interpolator;
    // For example, density 2.0 gives 320 pixels per inch.
    pixelsPerInch = (160F * context.getResources().getDisplayMetrics().density);
    flingFriction = computeDeceleration(ViewConfiguration.getScrollFriction());
    this.flywheel = flywheel;
  }

  private float computeDeceleration(float friction)
  {
    // Scales the platform scroll friction by a fixed constant and by pixels per inch.
    return 386.0878F * pixelsPerInch * friction;
  }

  public final int getCurrX()
  {
    return currX;
  }

  public final int getCurrY()
  {
    return currY;
  }

  /**
   * Moves currX and currY to the current time and returns true while a motion is active, including
   * the call that ends it. It returns false only when finished was already set, so callers poll
   * until they get false.
   */
  public boolean computeScrollOffset()
  {
    boolean result;
    if (finished) {
      result = false;
      return result;
    }
    int elapsed = (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
    if (elapsed < duration) {
      switch (mode) {
        case 0:
          // Progress runs from 0 toward 1. For example, 100 ms into a 250 ms scroll gives 0.4.
          float progress = elapsed * durationReciprocal;
          float fraction;
          // Without an interpolator, the viscous-fluid curve shapes the motion.
          if (interpolator == null)
            fraction = viscousFluid(progress);
          else
            fraction = interpolator.getInterpolation(progress);
          // Each axis moves by the eased fraction of its delta, rounded to whole pixels. For
          // example, fraction 0.5 with deltaX 300 adds 150.
          currX = (startX + Math.round(fraction * deltaX));
          currY = (startY + Math.round(fraction * deltaY));
          break;
        case 1:
          // interpolate between the two nearest samples of the spline table
          float t = (float) elapsed / duration;
          // Because elapsed < duration here, t is below 1, so index is at most 99 and index + 1
          // stays inside the table. For example, t = 0.374 gives index 37 and ratio 0.4, so the
          // distance is entry 37 plus 0.4 of the gap to entry 38.
          int index = (int)(100F * t);
          float tInf = index / 100F;
          float tSup = (1 + index) / 100F;
          float dInf = splinePositions[index];
          float ratio = (t - tInf) / (tSup - tInf);
          float distance = dInf + ratio * (splinePositions[(index + 1)] - dInf);
          currX = (startX + Math.round(distance * (finalX - startX)));
          // Each axis is clamped to its min and max bounds after interpolation.
          currX = Math.min(currX, maxX);
          currX = Math.max(currX, minX);
          currY = (startY + Math.round(distance * (finalY - startY)));
          currY = Math.min(currY, maxY);
          currY = Math.max(currY, minY);
          // The spline motion can end early, once both axes sit on their final values before the
          // duration has run out.
          if ((currX != finalX) || (currY != finalY))
            break;
          finished = true;
          break;
      }
    }
    else {
      // Once the duration has passed, the position jumps to the exact end, so rounding never
      // leaves it short.
      currX = finalX;
      currY = finalY;
      finished = true;
    }
    result = true;
    return result;
  }

  /**
   * Starts a mode 0 scroll of dx, dy pixels from the given start, timed from now, over duration
   * milliseconds. It replaces any motion in progress.
   */
  public void startScroll(int startX, int startY, int dx, int dy, int duration)
  {
    mode = 0;
    finished = false;
    this.duration = duration;
    startTime = AnimationUtils.currentAnimationTimeMillis();
    this.startX = startX;
    this.startY = startY;
    finalX = (startX + dx);
    finalY = (startY + dy);
    deltaX = dx;
    deltaY = dy;
    durationReciprocal = (1F / this.duration);
  }

  /**
   * Maps progress x in [0, 1] to an eased fraction. scaled is 8x; below 1 the curve is scaled - (1
   * - e^-scaled), and above 1 it approaches 1 exponentially from 1/e. The result is then
   * normalized. For example, x = 0.5 gives scaled 4 and about 0.969, so most of the distance is
   * covered in the first half.
   */
  static float viscousFluid(float x)
  {
    float scaled = splineSteepness * x;
    float value;
    if (scaled < 1F)
    {
      value = scaled - (1F - (float)Math.exp(-scaled));
    }
    else
    {
      // 1/e, the value reached at the end of the first segment
      float start = 0.36787945F;
      value = start + (1F - 0.36787945F) * (1F - (float)Math.exp(1F - scaled));
    }
    return value * splineNormalization;
  }

  /**
   * For each time alpha = i/100, bisects for the curve parameter x at which the time polynomial
   * meets alpha within 1e-5. It then stores the distance polynomial 3x(1-x) + x^3 at that x.
   */
  static
  {
    // sample the fling spline by bisection
    splinePositions = new float[101];
    // lower is not reset for each entry. The time polynomial rises with x and alpha only grows, so
    // each root lies at or above the previous one.
    float lower = 0.0F;
    for (int i = 0; i <= 100; i++) {
      float alpha = i / 100F;
      float upper = 1F;
      while (true)
      {
        float x = lower + (upper - lower) / 2F;
        float coef = 3F * x * (1F - x);
        float tx = coef * ((1F - x) * inflexionPoint + postInflexionWeight * x) + (x * x * x);
        if (Math.abs(tx - alpha) < 1e-05) {
          splinePositions[i] = (coef + x * x * x);
          break;
        }
        if (tx > alpha) {
          upper = x;
        } else {
          lower = x;
        }
      }
    }
    // Bisection only gets within the tolerance, so the last entry is pinned to exactly 1 and the
    // motion reaches its full distance.
    splinePositions[100] = 1F;
    splineSteepness = 8F;
    // Normalization must be 1 while viscousFluid(1) is evaluated on the next line, or the value
    // would be scaled by itself.
    splineNormalization = 1F;
    // normalize so that viscousFluid(1) == 1
    splineNormalization = 1F / viscousFluid(1F);
  }
}
