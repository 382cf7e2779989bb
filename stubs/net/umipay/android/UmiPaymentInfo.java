// Stand-in for the pay SDK's payment: it keeps the values set on it.
package net.umipay.android;

public class UmiPaymentInfo {
	int serviceType;
	int payMoney;
	String desc;

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
