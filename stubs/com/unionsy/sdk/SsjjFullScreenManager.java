// Stand-in for the ad SDK's full-screen ad: see SsjjAdsManager.
package com.unionsy.sdk;

import android.content.Context;

public class SsjjFullScreenManager {
	private static final String SCREEN = "全屏广告";

	public static void preLoad(Context context) {
		SsjjAdsManager.ready.add(SCREEN);
	}

	public static void show(Context context, OnSsjjAdsListener listener) {
		SsjjAdsManager.show(context, SCREEN, listener);
	}
}
