/*
 * Android PayService implementation holding the launcher it was constructed with.
 */
package com.galnovan.sdk;

import android.content.Intent;

import com.galnovan.game.android.AndroidLauncher;

/**
 * 支付接口实现
 */
public class AndroidPayService implements PayService {

	private AndroidLauncher launcher  = null;

	private Intent intent = null;

	public AndroidPayService(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void buyGold(int buyAmount) {
	}
}
