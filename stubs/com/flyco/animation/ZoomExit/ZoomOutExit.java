/*
 * Stand-in for FlycoAnimation's ZoomOutExit (not served to this build): a plain animation.
 */
package com.flyco.animation.ZoomExit;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutExit extends BaseAnimatorSet {
}
