// Stand-in for the pay SDK's game parameters: it keeps the values set on it.
package net.umipay.android;

public class GameParamInfo {
	String appId;
	String appSecret;
	boolean sdkCallBack;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setSDKCallBack(boolean sdkCallBack) {
		this.sdkCallBack = sdkCallBack;
	}
}
