/*
 * Stand-in for FlycoAnimation's FallEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.FallEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FallEnter extends BaseAnimatorSet {
}
