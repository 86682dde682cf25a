/*
 * Stand-in for FlycoAnimation's ZoomInBottomEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.ZoomEnter;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInBottomEnter extends BaseAnimatorSet {
}
