// Stand-in for the ad SDK: no ad service is reached; a plain dialog stands for each ad screen.
package com.unionsy.sdk;

import android.app.AlertDialog;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SsjjAdsManager {
	// The screens that preLoad made ready; clearCache drops them.
	static final Set<String> ready = new HashSet<String>();

	public static void init(Context context) {
		// There is no ad service to connect to.
	}

	public static void clearCache(Context context) {
		ready.clear();
	}

	// Shows a ready screen as a dialog whose text is its name; one that is not ready fails.
	static void show(Context context, String screen, final OnSsjjAdsListener listener) {
		if (!ready.contains(screen)) {
			listener.onShowFailed();
			return;
		}
		new AlertDialog.Builder(context).setMessage(screen).setOnDismissListener(d -> listener.onDismiss()).show();
		listener.onShow();
	}
}
