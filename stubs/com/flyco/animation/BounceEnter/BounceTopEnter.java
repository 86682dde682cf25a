/*
 * Stand-in for FlycoAnimation's BounceTopEnter (not served to this build): a plain animation.
 */
package com.flyco.animation.BounceEnter;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
}
