/*
 * Animates one float from a start value by a delta over a set duration, driven by polling rather
 * than callbacks. start records the start time and the target; each update call samples the clock
 * and moves the value along the interpolator until the time is up.
 */
package com.zentetra.yumi;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

class FloatAnimation {
	private int duration;
    private float step;
    private boolean finished = true;
    private float currentValue;
    private float delta;
    private long startTime;
    private float startValue;
    private float endValue;
    private Interpolator interpolator;

	public FloatAnimation(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final float getValue() {
        return this.currentValue;
    }

    /**
     * Returns false only once the animation is already finished; the call that reaches the end
     * still returns true, so callers draw the final value once.
     */
    public boolean update() {
        if (this.finished) {
            return false;
        }
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
        if (timePassed < this.duration) {
            // With start(0, 100, 200) and a linear interpolator, step is 0.005, so after 50 ms the
            // fraction is 0.25 and the value is 25.
            this.currentValue = this.startValue + (this.delta * this.interpolator.getInterpolation(timePassed * this.step));
        } else {
            // Snapping to endValue makes the last value exact, whatever the interpolator returns
            // near 1.
            this.currentValue = this.endValue;
            this.finished = true;
        }
        return true;
    }

    public void start(float startValue, float delta, int duration) {
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startValue = startValue;
        this.endValue = startValue + delta;
        this.delta = delta;
        // Precomputed so update turns elapsed milliseconds into a 0 to 1 fraction with one
        // multiply.
        this.step = 1.0f / this.duration;
    }
}
