/*
 * Robolectric tests that drive MainActivity through its public calls and check what those calls
 * report. The reports are the lines UnityPlayer.UnitySendMessage logs under the tag "Unity", the
 * dialogs that stand for the SDK screens, the toasts, and the "Umipay" log of delivered orders.
 * The helpers act on the latest dialog and then run the main looper, and logged() runs it again
 * before reading, so every listener has fired before a check. Each test reads the logs
 * cumulatively, so its expected list is the whole sequence of that test's calls in order.
 */
package com.peldanex.leitingxiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.umipay.android.UmiPaySDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for every test, so each test gets its own activity that setup()
	 * has created, started and resumed.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	// What was logged under the tag, once the main looper is idle.
	private static List<String> logged(String tag) {
		// Dialog cancel, dismiss and button listeners reach their code as messages on the main
		// looper, so without idle() the onAdClose and onCancel lines would not be logged yet.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * This gives the last dialog shown, or null if none was shown. The cast holds because every
	 * screen here is built with AlertDialog.Builder.
	 */
	private static AlertDialog screen() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * button is a DialogInterface.BUTTON_* constant; a click runs that button's listener and then
	 * dismisses the dialog.
	 */
	private static void press(int button) {
		screen().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Back cancels the dialog, which fires its cancel listener and then its dismiss listener. The
	 * ad screens report onAdClose on dismiss, and the exit screen reports onCancel on cancel.
	 */
	private static void back() {
		screen().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsUnderTheManifestPackageWithAdsThatShowAndClose() {
		assertEquals("com.peldanex.leitingxiyou", activity.getPackageName());
		// onAdShow is logged right after each dialog shows and onAdClose when back dismisses it,
		// so the two screens give show, close, show, close.
		activity.showPauseScreen();
		back();
		activity.showFullScreen();
		back();
		assertEquals(List.of("AdPaySdk.onAdShow()", "AdPaySdk.onAdClose()", "AdPaySdk.onAdShow()", "AdPaySdk.onAdClose()"),
				logged("Unity"));
	}

	@Test
	public void clearedAdCacheMakesTheNextAdFail() {
		// clearAdCache leaves no screen ready, so showFullScreen reports onAdFailed and builds no
		// dialog, which leaves screen() null.
		activity.clearAdCache();
		activity.showFullScreen();
		assertEquals(List.of("AdPaySdk.onAdFailed()"), logged("Unity"));
		assertNull(screen());
	}

	@Test
	public void exitScreenFinishesOnConfirmAndReportsEachCancel() {
		activity.showExitScreen();
		back();
		activity.showExitScreen();
		press(DialogInterface.BUTTON_NEGATIVE);
		// Back and the negative button each log exactly one onCancel, and neither ends the
		// activity; only the positive button does.
		assertEquals(List.of("AdPaySdk.onCancel()", "AdPaySdk.onCancel()"), logged("Unity"));
		assertFalse(activity.isFinishing());
		activity.showExitScreen();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerWallShowsAndHides() {
		activity.showOffers();
		activity.hideOffers();
		assertEquals(List.of("AdPaySdk.onAdShow()", "AdPaySdk.onAdClose()"), logged("Unity"));
	}

	@Test
	public void pointsAreSpentAndQueriedButNeverGoBelowZero() {
		// Trace of the points: -20 spent adds 20 (balance 20), and 5 spent leaves 15. The query
		// reports delta 0 at 15. Spending 100 would go below 0, so it fails and logs nothing, and
		// the last query again reports 0 at 15. This expects the balance to be 0 when the test
		// starts.
		activity.spendPoints(-20);
		activity.spendPoints(5);
		activity.queryPoints();
		activity.spendPoints(100);
		activity.queryPoints();
		assertEquals(List.of("AdPaySdk.onPointsChange({\"deltaPoints\":20,\"remainPoints\":20})",
				"AdPaySdk.onPointsChange({\"deltaPoints\":-5,\"remainPoints\":15})",
				"AdPaySdk.onPointsChange({\"deltaPoints\":0,\"remainPoints\":15})",
				"AdPaySdk.onPointsChange({\"deltaPoints\":0,\"remainPoints\":15})"), logged("Unity"));
	}

	@Test
	public void unpaidPayShowsTheAmountAndCancelsWithoutDelivery() {
		activity.doPay(6);
		// The message is the payment's desc, " ￥", then the amount, so doPay(6) shows "60元宝 ￥6".
		assertEquals("60元宝 ￥6", shadowOf(screen()).getMessage().toString());
		back();
		assertEquals("取消充值！", ShadowToast.getTextOfLatestToast());
		// An unpaid close reports result 2, which gives only the toast and no Unity line, and no
		// order is delivered.
		assertEquals(List.of(), logged("Unity"));
		assertEquals(List.of(), logged("Umipay"));
	}

	@Test
	public void paidPayIsReportedAndOnlyItsOrderDeliveredOnce() {
		// This unpaid order stays in the pending list, so the later closes hand it to the receiver
		// again.
		activity.doPay(1);
		back();
		// paid is static, so it is reset in finally to keep it from staying on for later pay
		// calls.
		UmiPaySDKManager.paid = true;
		try {
			activity.doPay(6);
			back();
		} finally {
			UmiPaySDKManager.paid = false;
		}
		// This is checked before doPay(2), whose cancel toast would become the latest.
		assertEquals("充值完成！请耐心等候充值结果", ShadowToast.getTextOfLatestToast());
		activity.doPay(2);
		back();
		// Only the paid doPay(6) logs a result. doPay(2)'s close hands the pending orders over
		// again, but the 60元宝 order was removed once delivered, so it appears once.
		assertEquals(List.of("AdPaySdk.payCallback(0)"), logged("Unity"));
		assertEquals(List.of("delivered 60元宝"), logged("Umipay"));
	}
}
