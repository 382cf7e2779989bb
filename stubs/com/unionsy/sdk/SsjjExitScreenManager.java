// Stand-in for the ad SDK's exit screen: a plain dialog that asks whether to leave the game.
package com.unionsy.sdk;

import android.app.AlertDialog;
import android.content.Context;

public class SsjjExitScreenManager {
	public static void preLoad(Context context) {
		// The exit screen has nothing to load.
	}

	// Confirm calls onExit(); cancelling, by the button or by back, calls onCancel().
	public static void show(Context context, final OnExitScreenListener listener) {
		new AlertDialog.Builder(context).setMessage("退出游戏？")
				.setPositiveButton("确定", (d, which) -> listener.onExit())
				.setNegativeButton("取消", (d, which) -> listener.onCancel())
				.setOnCancelListener(d -> listener.onCancel()).show();
	}
}
