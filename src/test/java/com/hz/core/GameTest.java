/*
 * Base class for the app's tests. Each test starts GameServer, captures System.out, launches
 * PipActivity under Robolectric, then drives the UI as a player would. Robolectric runs posted
 * work only when the main looper is idled. So nextDialog, nextAddress and awaitPrinted idle in a
 * loop, with short sleeps that let game threads progress, until the expected result appears or ten
 * seconds pass. GameCall runs a PayInfo call on its own thread, so its blocking dialogs can be
 * answered from the test thread.
 */
package com.hz.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmetra.cmccmm.app.PipActivity;

import gameserver.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app under Robolectric against the game server stand-in, and plays the player's part. */
@RunWith(GameTestRunner.class)
public abstract class GameTest {
	ActivityController controller;
	PipActivity activity;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console = System.out;
	/**
	 * Counts the dialogs nextDialog has already returned, so each call returns the next new one,
	 * in the order they were shown.
	 */
	private int seen;

	@Before
	public void startServer() throws Exception {
		GameServer.start();
		// Clears the request log, so assertions see only this test's requests.
		GameServer.requests.clear();
		// Autoflush is on and the charset is UTF-8, so Chinese output can be matched through
		// printed().
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
		// Replays the captured output to the real console once the test ends.
		console.print(printed());
	}

	/** What the app printed during the test. */
	String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Starts the app from its launcher intent and returns the recharge list that it opens. */
	AlertDialog start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create through resume, so onCreate starts the game thread that opens the
		// list.
		controller = Robolectric.buildActivity(PipActivity.class, launch).setup();
		activity = (PipActivity) controller.get();
		return nextDialog();
	}

	static void idle() {
		// idle runs the tasks already posted. The sleep then gives game threads time to post more.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
		}
	}

	/** Runs the UI thread until the next dialog shows, and returns it. */
	AlertDialog nextDialog() {
		// A ten-second deadline; once it passes, the assert fails the test with its message.
		long end = System.currentTimeMillis() + 10000;
		List shown = ShadowDialog.getShownDialogs();
		// Dialogs shown during the test accumulate in this list, so index seen is the first unseen
		// one.
		while (shown.size() <= seen) {
			assertTrue("no dialog shown", System.currentTimeMillis() < end);
			idle();
		}
		return (AlertDialog) shown.get(seen++);
	}

	/** Runs the UI thread until the app opens an address, and returns it. */
	String nextAddress() {
		long end = System.currentTimeMillis() + 10000;
		Intent intent;
		// getNextStartedActivity consumes the intent it returns, so each call yields a different
		// opening.
		while ((intent = shadowOf(activity).getNextStartedActivity()) == null) {
			assertTrue("nothing opened", System.currentTimeMillis() < end);
			idle();
		}
		// Accepts only ACTION_VIEW intents, which are what platformRequest starts.
		assertTrue(Intent.ACTION_VIEW.equals(intent.getAction()));
		return intent.getDataString();
	}

	/** Picks the entry of a shown list whose title starts with the text. */
	static void pick(AlertDialog list, String title) {
		CharSequence[] items = shadowOf(list).getItems();
		for (int i = 0; i < items.length; i++) {
			// Matches by prefix, and the first match wins. For example, "充值卡" picks "充值卡" before
			// "充值卡10元" if it is listed first.
			if (items[i].toString().startsWith(title)) {
				shadowOf(list).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError("no entry " + title);
	}

	/** Starts the app, picks the channel and its first amount from the lists that the server sends. */
	void payWith(String channel) {
		pick(start(), channel);
		// The first entry of the amount list is titled with the channel plus "10元", for example
		// "MM购买10元".
		pick(nextDialog(), channel + "10元");
	}

	/** Loads the recharge list and the named channel's amounts, and returns the first amount. */
	static PayInfo amount(String channel) {
		// Runs on the test thread and reaches the server directly, with no dialog involved.
		PayInfo list = PayInfo.getNewOnlyInstance(null, true, false);
		for (int i = 0; i < list.billList.size(); i++) {
			PayInfo entry = (PayInfo) list.billList.elementAt(i);
			if (entry.title.equals(channel)) {
				// Expects the channel's amount list to have at least one entry.
				return (PayInfo) PayInfo.getNewOnlyInstance(entry, false, false).billList.elementAt(0);
			}
		}
		throw new AssertionError("no channel " + channel);
	}

	/** Runs the UI thread until the app has printed the text. */
	void awaitPrinted(String text) {
		long end = System.currentTimeMillis() + 10000;
		while (!printed().contains(text)) {
			assertTrue("not printed: " + text, System.currentTimeMillis() < end);
			idle();
		}
	}

	static String message(AlertDialog dialog) {
		CharSequence message = shadowOf(dialog).getMessage();
		return message == null ? null : message.toString();
	}

	/** Types the card number and password into the card form. */
	static void fill(AlertDialog form, String number, String password) {
		// The children follow the form's layout: remark at 0, number at 1, password at 2.
		ViewGroup fields = (ViewGroup) shadowOf(form).getView();
		((EditText) fields.getChildAt(1)).setText(number);
		((EditText) fields.getChildAt(2)).setText(password);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles so the work the click posts runs before the caller checks the results.
		idle();
	}

	/** A PayInfo call run on a game thread, as the game runs it; start() it, then read result(). */
	abstract static class GameCall extends Thread {
		/**
		 * Written in run and read after join, which makes the write visible to the test thread.
		 */
		private boolean result;

		abstract boolean call();

		public void run() {
			result = call();
		}

		boolean result() throws InterruptedException {
			// Waits up to ten seconds. A thread that is still alive is blocked on a dialog nobody
			// answered.
			join(10000);
			assertFalse("game thread still waits", isAlive());
			return result;
		}
	}

	/** Starts the entry's doPayBill on a game thread. */
	static GameCall payBill(final PayInfo entry) {
		GameCall pay = new GameCall() {
			boolean call() {
				return entry.doPayBill();
			}
		};
		pay.start();
		return pay;
	}
}
