/*
 * Stand-in for FlycoAnimation's FlipLeftEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.FlipEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FlipLeftEnter extends BaseAnimatorSet {
}
