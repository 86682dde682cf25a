/*
 * Stand-in for FlycoAnimation's FallRotateEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.FallEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FallRotateEnter extends BaseAnimatorSet {
}
