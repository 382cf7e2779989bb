// Stand-in for the pay SDK's listener of its initialisation.
package net.umipay.android.interfaces;

public interface InitCallbackListener {
	void onInitCallback(int state, String msg);
}
