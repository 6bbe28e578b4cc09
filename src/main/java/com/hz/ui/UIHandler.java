/*
 * Shows the game's dialogs from game threads. post hands work to the activity's main-looper
 * Handler. Each wait method pairs a posted dialog with an Answer, and the Answer blocks the game
 * thread until a button calls set. Calling a wait method on the UI thread would stop the dialog
 * from ever showing.
 */
package com.hz.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hz.core.PayInfo;
import com.obmetra.cmccmm.app.PipActivity;

import java.util.Vector;

/**
 * The game's dialogs. Each is built on PipActivity's UI thread; the wait calls block the calling
 * game thread until the player answers.
 */
public class UIHandler {
	public static final int ANSWER_SURE = 10;
	public static final int ANSWER_CANCEL = 20;

	/** The player's answer to a dialog: the game thread waits in get() until a button sets it. */
	public static class Answer {
		/**
		 * done separates "no answer yet" from an answer whose value is null, such as a cancelled
		 * card form.
		 */
		private boolean done;
		private Object value;

		public synchronized void set(Object p_value) {
			value = p_value;
			done = true;
			// notifyAll wakes every thread waiting in get.
			notifyAll();
		}

		public synchronized Object get() {
			// The loop re-checks done after each wakeup, so a wakeup without an answer waits
			// again.
			while (!done) {
				try {
					wait();
				} catch (InterruptedException e) {
					// An interrupt ends the wait with null instead of an answer.
					return null;
				}
			}
			return value;
		}
	}

	public static void post(Runnable r) {
		// Needs DEFAULT_ACTIVITY, which is set in PipActivity.onCreate before any game thread
		// starts.
		PipActivity.DEFAULT_ACTIVITY.getHandler().post(r);
	}

	/**
	 * Returns at once; the dialog appears later, on the UI thread.
	 */
	public static void alertMessage(final String text) {
		post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(PipActivity.DEFAULT_ACTIVITY).setMessage(text)
						.setPositiveButton("确定", null).show();
			}
		});
	}

	/** Asks the player to confirm: ANSWER_SURE (10) or ANSWER_CANCEL (20). */
	public static int waitForTwiceSureUI(final String title, final String text, int type) {
		// Filled by exactly one of the two buttons, because the dialog can't be cancelled any
		// other way.
		final Answer answer = new Answer();
		post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(PipActivity.DEFAULT_ACTIVITY).setTitle(title).setMessage(text)
						.setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								answer.set(Integer.valueOf(ANSWER_SURE));
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								answer.set(Integer.valueOf(ANSWER_CANCEL));
							}
						}).show();
			}
		});
		// The value is the Integer that the clicked button set: 10 or 20.
		return ((Integer) answer.get()).intValue();
	}

	/**
	 * Loads the next recharge list, the first one when payInfo is null, and shows its titles. A
	 * pick runs that entry's doMenuAction on a new game thread.
	 */
	public static void createPayInfoListUI2(PayInfo payInfo) {
		// A null payInfo passes true as the second argument, which requests the top list. Null
		// comes back when nothing loads, for example when the server is unreachable, and then no
		// dialog is shown.
		PayInfo list = PayInfo.getNewOnlyInstance(payInfo, payInfo == null, false);
		if (list == null) {
			return;
		}
		// The titles are copied on this game thread, so the UI runnable only reads the finished
		// array.
		final Vector bills = list.getBillList();
		final String[] titles = new String[bills.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((PayInfo) bills.elementAt(i)).getTitle();
		}
		final String title = payInfo == null ? "充值" : payInfo.getTitle();
		post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(PipActivity.DEFAULT_ACTIVITY).setTitle(title)
						.setItems(titles, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								final PayInfo pick = (PayInfo) bills.elementAt(which);
								// doMenuAction may wait for dialogs or the network, so it runs on
								// a new thread. Blocking the UI thread would freeze the very
								// dialogs it waits for.
								new Thread(new Runnable() {
									public void run() {
										pick.doMenuAction();
									}
								}).start();
							}
						}).show();
			}
		});
	}
}
