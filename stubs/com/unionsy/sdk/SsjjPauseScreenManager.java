// Stand-in for the ad SDK's pause screen ad: see SsjjAdsManager.
package com.unionsy.sdk;

import android.content.Context;

public class SsjjPauseScreenManager {
	private static final String SCREEN = "暂停广告";

	public static void preLoad(Context context) {
		SsjjAdsManager.ready.add(SCREEN);
	}

	public static void show(Context context, OnSsjjAdsListener listener) {
		SsjjAdsManager.show(context, SCREEN, listener);
	}
}
