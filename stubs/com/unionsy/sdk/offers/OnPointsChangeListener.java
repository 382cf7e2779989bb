// Stand-in for the ad SDK's listener of the offer-wall points.
package com.unionsy.sdk.offers;

public interface OnPointsChangeListener {
	void onPointsChange(int deltaPoints, int remainPoints);

	void onFail(int errCode);
}
