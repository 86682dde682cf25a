/*
 * Stand-in for FlycoAnimation's FadeEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.FadeEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FadeEnter extends BaseAnimatorSet {
}
