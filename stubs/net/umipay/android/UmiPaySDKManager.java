// Stand-in for the pay SDK: no billing service is reached; a plain dialog stands for the pay view,
// and every payment is unpaid.
package net.umipay.android;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.umipay.android.interfaces.InitCallbackListener;
import net.umipay.android.interfaces.OrderReceiverListener;
import net.umipay.android.interfaces.PayProcessListener;

public class UmiPaySDKManager {
	// Only tests set this; nothing in the project turns a payment into a paid one.
	public static boolean paid;

	private static OrderReceiverListener orderReceiver;
	private static PayProcessListener payProcessListener;
	// Orders not yet delivered.
	private static final List<UmipayOrderInfo> orders = new ArrayList<UmipayOrderInfo>();

	public static void initSDK(Context context, GameParamInfo gameParamInfo, InitCallbackListener initCallbackListener,
			OrderReceiverListener orderReceiverListener) {
		orderReceiver = orderReceiverListener;
	}

	public static void setPayProcessListener(PayProcessListener listener) {
		payProcessListener = listener;
	}

	// Closing the pay view makes a new order, reports the payment, then hands every undelivered order
	// to the order receiver and delivers those it returns.
	public static void showPayView(Context context, final UmiPaymentInfo info) {
		new AlertDialog.Builder(context).setMessage(info.desc + " ￥" + info.payMoney).setOnDismissListener(d -> {
			orders.add(new UmipayOrderInfo(paid ? 1 : 0, info.desc));
			payProcessListener.OnPayProcess(paid ? 1 : 2);
			for (Object order : orderReceiver.onReceiveOrders(new ArrayList<UmipayOrderInfo>(orders))) {
				Log.i("Umipay", "delivered " + ((UmipayOrderInfo) order).desc);
				orders.remove(order);
			}
		}).show();
	}
}
