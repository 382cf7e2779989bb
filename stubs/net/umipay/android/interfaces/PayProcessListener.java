// Stand-in for the pay SDK's listener of a payment's result: 1 done, 2 cancelled.
package net.umipay.android.interfaces;

public interface PayProcessListener {
	void OnPayProcess(int resultStatus);
}
