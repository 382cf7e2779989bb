// Stand-in for the ad SDK's listener of the exit screen.
package com.unionsy.sdk;

public interface OnExitScreenListener {
	void onExit();

	void onCancel();
}
