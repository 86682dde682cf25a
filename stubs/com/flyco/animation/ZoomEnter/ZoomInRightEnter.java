/*
 * Stand-in for FlycoAnimation's ZoomInRightEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.ZoomEnter;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInRightEnter extends BaseAnimatorSet {
}
