/*
 * Stand-in for FlycoAnimation's FlipRightEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.FlipEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FlipRightEnter extends BaseAnimatorSet {
}
