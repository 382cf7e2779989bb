// Stand-in for the ad SDK's offer wall: a plain dialog, and a points balance kept in memory from 0.
package com.unionsy.sdk.offers;

import android.app.AlertDialog;
import android.content.Context;

import com.unionsy.sdk.OnSsjjAdsListener;

public class SsjjOffersManager {
	// errCode of a change that would leave the balance below 0.
	private static final int ERR_NOT_ENOUGH_POINTS = 1;

	private static int points;
	private static AlertDialog wall;

	public static void show(Context context, OnPointsChangeListener pointsListener, final OnSsjjAdsListener listener) {
		wall = new AlertDialog.Builder(context).setMessage("积分墙").setOnDismissListener(d -> listener.onDismiss()).show();
		listener.onShow();
	}

	public static void hide() {
		if (wall != null) {
			wall.dismiss();
		}
	}

	public static void changePoints(int deltaPoints, OnPointsChangeListener listener) {
		if (points + deltaPoints < 0) {
			listener.onFail(ERR_NOT_ENOUGH_POINTS);
			return;
		}
		points += deltaPoints;
		listener.onPointsChange(deltaPoints, points);
	}
}
