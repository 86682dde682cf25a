/*
 * Stand-in for FlycoAnimation's BaseAnimatorSet (not served to this build): the animations are
 * plain, so a set only keeps its duration.
 */
package com.flyco.animation;

public class BaseAnimatorSet {

    protected long duration = 500;

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }
}
