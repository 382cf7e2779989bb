// Stand-in for the pay SDK's order: its status (1 when paid) and the payment's description.
package net.umipay.android;

public class UmipayOrderInfo {
	private final int status;
	final String desc;

	UmipayOrderInfo(int status, String desc) {
		this.status = status;
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}
}
