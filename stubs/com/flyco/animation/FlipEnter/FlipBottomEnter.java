/*
 * Stand-in for FlycoAnimation's FlipBottomEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.FlipEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FlipBottomEnter extends BaseAnimatorSet {
}
