// Stand-in for the ad SDK's listener of an ad screen.
package com.unionsy.sdk;

public interface OnSsjjAdsListener {
	void onShow();

	void onShowFailed();

	void onDismiss();
}
