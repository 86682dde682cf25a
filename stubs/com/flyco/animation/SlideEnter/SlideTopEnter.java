/*
 * Stand-in for FlycoAnimation's SlideTopEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.SlideEnter;

import com.flyco.animation.BaseAnimatorSet;

public class SlideTopEnter extends BaseAnimatorSet {
}
