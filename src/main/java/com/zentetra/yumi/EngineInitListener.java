/*
 * Writes each stage of the navigation engine's start-up (start, success and failure) to the log
 * under the list activity's tag. It changes no state, so a failed start shows only in the log.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.baidu.navisdk.BNaviEngineManager;

/**
 * Logs how the navigation engine's start went.
 */
class EngineInitListener implements BNaviEngineManager.NaviEngineInitListener {
	final CrimeListActivity activity;

	EngineInitListener(CrimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void engineInitStart() {
		Log.d("CrimeListActivity", "navi engine init start");
	}

	@Override
	public void engineInitSuccess() {
		Log.d("CrimeListActivity", "navi engine init success");
	}

	@Override
	public void engineInitFail() {
		Log.e("CrimeListActivity", "navi engine init failed");
	}
}
