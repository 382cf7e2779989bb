/*
 * Runs a scripted list of calls against one activity and, after each, prints only what is new
 * since the previous call. It does this by keeping counts of the Unity lines, toasts and screens
 * already printed. The close and exit calls act on the latest dialog, and only while it still
 * shows.
 */
package com.peldanex.leitingxiyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The game scripts' part, run by the README's start command: Robolectric starts MainActivity as Android
// would, then the calls in -Dcalls, separated by ';', are made in order: "name" or "name n" calls that
// public method of MainActivity, "close" presses back on the screen that shows, "exit" confirms it.
// After each call it prints what the Unity stand-in logged, the toasts, the screens that opened and
// "finishing" once the activity is.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	/**
	 * The Robolectric log, toast and dialog records grow through the whole run, so these counts
	 * mark how much was already printed.
	 */
	private int logs, toasts, screens;
	/**
	 * This keeps "finishing" from being printed more than once.
	 */
	private boolean finishing;

	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An unset or empty -Dcalls still gives one empty call, which getMethod does not find, so
		// the run prints "unknown call: " once.
		for (String call : System.getProperty("calls", "").split(";")) {
			// Words are split on single spaces. In "name n" the two must be one space apart, and a
			// second word that is not an int throws NumberFormatException and ends the run. Words
			// after the second are ignored.
			String[] words = call.trim().split(" ");
			Dialog screen = ShadowDialog.getLatestDialog();
			// A dismissed dialog stays the latest until another is shown, so isShowing makes a
			// repeated close or exit do nothing.
			boolean shows = screen != null && screen.isShowing();
			if (words[0].equals("close")) {
				if (shows) {
					screen.onBackPressed();
				}
			} else if (words[0].equals("exit")) {
				// The positive button confirms the exit screen, which calls onExit.
				if (shows) {
					((AlertDialog) screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				}
			} else {
				try {
					if (words.length > 1) {
						// getMethod finds only a public method taking exactly one int, and any
						// other shape counts as an unknown call. An exception from the method
						// itself arrives wrapped in InvocationTargetException and ends the run.
						MainActivity.class.getMethod(words[0], int.class).invoke(activity, Integer.parseInt(words[1]));
					} else {
						MainActivity.class.getMethod(words[0]).invoke(activity);
					}
				} catch (NoSuchMethodException e) {
					System.out.println("unknown call: " + call.trim());
				}
			}
			print(activity);
		}
	}

	private void print(MainActivity activity) {
		// Idling first lets the dismiss, cancel and click listeners run, so their lines are
		// printed with the call that caused them.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
		for (; logs < unity.size(); logs++) {
			System.out.println(unity.get(logs).msg);
		}
		// Only the count is compared, so if one call shows several toasts, just the last one's
		// text is printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; screens < shown.size(); screens++) {
			// The cast holds because every screen shown here is built with AlertDialog.Builder.
			System.out.println("screen: " + shadowOf((AlertDialog) shown.get(screens)).getMessage());
		}
		if (activity.isFinishing() && !finishing) {
			finishing = true;
			System.out.println("finishing");
		}
	}
}
