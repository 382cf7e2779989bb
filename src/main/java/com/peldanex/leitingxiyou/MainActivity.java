/*
 * Connects a Unity game to an ad SDK and a payment SDK. onCreate sets up the ads first, then the
 * payment SDK, then the payment result listener. The public methods are called from the Unity side
 * to show ad screens, open or hide the offer wall, spend or query points, and start a payment.
 * Results go back to Unity through UnitySendMessage on the object named by CALLBACK_OBJ, using
 * method names such as onAdShow, onPointsChange and payCallback. mContext holds this activity, and
 * the show methods cast it back to Activity so they can post their work to the UI thread.
 */
package com.peldanex.leitingxiyou;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.unionsy.sdk.OnExitScreenListener;
import com.unionsy.sdk.OnSsjjAdsListener;
import com.unionsy.sdk.SsjjAdsManager;
import com.unionsy.sdk.SsjjExitScreenManager;
import com.unionsy.sdk.SsjjFullScreenManager;
import com.unionsy.sdk.SsjjPauseScreenManager;
import com.unionsy.sdk.offers.OnPointsChangeListener;
import com.unionsy.sdk.offers.SsjjOffersManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import net.umipay.android.GameParamInfo;
import net.umipay.android.UmiPaySDKManager;
import net.umipay.android.UmiPaymentInfo;
import net.umipay.android.UmipayOrderInfo;
import net.umipay.android.interfaces.InitCallbackListener;
import net.umipay.android.interfaces.OrderReceiverListener;
import net.umipay.android.interfaces.PayProcessListener;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate and read by the public methods, so those methods depend on onCreate having
	 * run first.
	 */
	private Context mContext;

	// 广告回调对象名，用于Unity3d回调
	private static final String CALLBACK_OBJ = "AdPaySdk";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		initSsjjAds();
		initSDK();
		initPayProcessListener();
	}

	// 广告监听
	private OnSsjjAdsListener mOnSsjjAdsListener = new OnSsjjAdsListener() {
		// 广告开始展示时回调
		public void onShow() {
			// The pause, full-screen and offer-wall screens all share this one listener, so Unity
			// receives the same onAdShow, onAdFailed and onAdClose names whichever screen fired.
			UnityPlayer.UnitySendMessage(CALLBACK_OBJ, "onAdShow", "");
		}

		// 显示失败时回调
		public void onShowFailed() {
			UnityPlayer.UnitySendMessage(CALLBACK_OBJ, "onAdFailed", "");
		}

		// 广告关闭时回调
		public void onDismiss() {
			UnityPlayer.UnitySendMessage(CALLBACK_OBJ, "onAdClose", "");
		}
	};

	// 广告积分监听
	private OnPointsChangeListener onPointsChangeListener = new OnPointsChangeListener() {
		public void onPointsChange(int deltaPoints, int remainPoints) {
			// The JSON is built by hand from two integers. For example, a delta of -5 with 20
			// remaining sends {"deltaPoints":-5,"remainPoints":20}.
			UnityPlayer.UnitySendMessage(CALLBACK_OBJ, "onPointsChange", "{\"deltaPoints\":" + deltaPoints + ",\"remainPoints\":" + remainPoints + "}");
		}

		public void onFail(int errCode) {
		}
	};

	// 初始化广告
	protected void initSsjjAds() {
		SsjjAdsManager.init(this);
		SsjjPauseScreenManager.preLoad(this);
		SsjjFullScreenManager.preLoad(this);
		SsjjExitScreenManager.preLoad(this);
	}

	// 显示暂停广告
	public void showPauseScreen() {
		Activity mActivity = (Activity) mContext;
		// runOnUiThread posts the show call to the UI thread, because calls from the Unity side
		// may arrive on another thread.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				SsjjPauseScreenManager.show(mContext, mOnSsjjAdsListener);
			}
		});
	}

	// 显示退出广告
	public void showExitScreen() {
		Activity mActivity = (Activity) mContext;
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				SsjjExitScreenManager.show(mContext, new OnExitScreenListener() {
					// Confirming the exit screen finishes the activity. Cancelling it only
					// notifies Unity, so the game can resume.
					public void onExit() {
						MainActivity.this.finish(); // 确定
					}

					public void onCancel() {
						UnityPlayer.UnitySendMessage(CALLBACK_OBJ, "onCancel", "");
					}
				});
			}
		});
	}

	// 显示全屏广告
	public void showFullScreen() {
		Activity mActivity = (Activity) mContext;

		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				SsjjFullScreenManager.show(mContext, mOnSsjjAdsListener);
			}
		});
	}

	// 显示积分墙
	public void showOffers() {
		Activity mActivity = (Activity) mContext;
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				SsjjOffersManager.show(mContext, onPointsChangeListener, mOnSsjjAdsListener);
			}
		});
	}

	// 隐藏积分墙
	public void hideOffers() {
		Activity mActivity = (Activity) mContext;
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				SsjjOffersManager.hide();
			}
		});

	}

	// 消耗积分
	public void spendPoints(final int point) {
		// The amount is negated before it is passed on, so spendPoints(5) sends -5. The new
		// balance reaches Unity through onPointsChange. Unlike the show methods, this call runs on
		// the caller's thread.
		SsjjOffersManager.changePoints(-point, onPointsChangeListener); // 扣除积分
	}

	// 查询积分
	public void queryPoints() {
		// A change of zero leaves the balance as it is, so the listener reports the current points
		// with a delta of 0.
		SsjjOffersManager.changePoints(0, onPointsChangeListener); // 查询
	}

	// 清除广告缓存
	public void clearAdCache() {
		SsjjAdsManager.clearCache(mContext);
	}

	private void initSDK() {
		GameParamInfo gameParamInfo = new GameParamInfo();
		gameParamInfo.setAppId("YOUR_APP_ID");
		gameParamInfo.setAppSecret("YOUR_APP_SECRET");
		gameParamInfo.setSDKCallBack(true); // 使用SDK回调模式
		InitCallbackListener initCallbackListener = new InitCallbackListener() {
			public void onInitCallback(int state, String msg) {
				// TODO 初始化完成，如果没有联网或者其他原因造成初始化失败，可提示用户是否进行重新初始化

			}
		};
		OrderReceiverListener orderReceiverListener = new OrderReceiverListener() {
			// Returns only the orders whose status is 1. Any order whose getStatus throws is
			// skipped, and an empty input gives an empty list.
			public List onReceiveOrders(List orderList) {
				// 把状态为1的新订单过滤出来返回，再由SDK执行发放操作；没有新订单时返回空列表。
				List<UmipayOrderInfo> canDoList = new ArrayList<UmipayOrderInfo>();
				List<UmipayOrderInfo> newOrderList = (List<UmipayOrderInfo>) orderList;
				for (UmipayOrderInfo mOrderInfo : newOrderList) {
					try {
						int orderStatus = mOrderInfo.getStatus();
						if (orderStatus == 1) {
							canDoList.add(mOrderInfo);
						}
					} catch (Exception e) {
					}
				}
				return canDoList;
			}
		};
		UmiPaySDKManager.initSDK(this, gameParamInfo, initCallbackListener,orderReceiverListener);
	}

	private void initPayProcessListener() {
	    UmiPaySDKManager.setPayProcessListener(new PayProcessListener() {
	    	@Override
	    	public void OnPayProcess(int resultStatus) {
	    		// Status 1 sends "0" to Unity and shows a toast. Status 2 only shows a toast. Any
	    		// other status does nothing and sends no message to Unity.
	    		switch (resultStatus) {//返回状态
	    		case 1://充值完成
	    			UnityPlayer.UnitySendMessage(CALLBACK_OBJ, "payCallback", "0");//0:充值完成
	    			Toast.makeText(getApplicationContext(), "充值完成！请耐心等候充值结果", Toast.LENGTH_SHORT).show();
	    			break;
	    		case 2://取消充值
	    			Toast.makeText(getApplicationContext(), "取消充值！", Toast.LENGTH_SHORT).show();
	    			break;
	    		}
	    	}
	    });
	}

	/**
	 * val is passed unchanged as the pay amount. The description is val times ten followed by the
	 * currency word, so val 6 gives "60元宝".
	 */
	public void doPay(int val) {
		UmiPaymentInfo mPayInfo = new UmiPaymentInfo();
	    mPayInfo.setServiceType(1); 				// 服务类型
	    mPayInfo.setPayMoney(val); 					// 金额
	    mPayInfo.setDesc(val*10+"元宝");				// 充值描述信息
	    UmiPaySDKManager.showPayView(MainActivity.this, mPayInfo); // 开始充值
	}

}
