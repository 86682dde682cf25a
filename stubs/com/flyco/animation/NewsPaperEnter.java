/*
 * Stand-in for FlycoAnimation's NewsPaperEnter (not served to this build): a plain animation.
 */
package com.flyco.animation;

public class NewsPaperEnter extends BaseAnimatorSet {
}
