/*
 * Stand-in for FlycoAnimation's FadeExit (not served to this build): a plain animation.
 */
package com.flyco.animation.FadeExit;

import com.flyco.animation.BaseAnimatorSet;

public class FadeExit extends BaseAnimatorSet {
}
