package com.zentetra.yumi;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.DecelerateInterpolator;

/**
 * Drives the drawer's open/close animation one frame at a time on the main looper. refresh()
 * schedules the next frame, update() advances the FloatAnimation and moves the menu, checkGate()
 * either ends the animation or asks for another frame.
 */
class PollController {
	static final int FRAME_DELAY_MS = 16;

	final MenuDrawer drawer;
	private final FloatAnimation animation = new FloatAnimation(new DecelerateInterpolator());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable refreshTask = new PollTaskRefresh(this);
	private final Runnable gateTask = new PollTaskGate(this);
	private final Runnable updateTask = new PollTaskUpdate(this);
	private boolean running;

	PollController(MenuDrawer drawer) {
		this.drawer = drawer;
	}

	/**
	 * Animates the drawer's open ratio from `from` to `to`, replacing any running animation.
	 */
	void start(float from, float to, int duration) {
		stop();
		animation.start(from, to - from, duration);
		running = true;
		handler.post(refreshTask);
		// The last frame is also posted up front, so the animation ends on time even when the
		// frame chain runs late.
		handler.postDelayed(updateTask, duration);
	}

	void stop() {
		running = false;
		handler.removeCallbacks(refreshTask);
		handler.removeCallbacks(gateTask);
		handler.removeCallbacks(updateTask);
	}

	boolean isRunning() {
		return running;
	}

	void refresh() {
		handler.postDelayed(updateTask, FRAME_DELAY_MS);
	}

	void update() {
		animation.update();
		drawer.setOpenRatio(animation.getValue());
		handler.post(gateTask);
	}

	void checkGate() {
		if (animation.isFinished()) {
			stop();
			drawer.finishAnimation();
		} else {
			refresh();
		}
	}
}
