/*
 * Stand-in for FlycoAnimation's ZoomInEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.ZoomEnter;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInEnter extends BaseAnimatorSet {
}
