/*
 * The entry activity. onCreate publishes itself as DEFAULT_ACTIVITY, also for the J2ME bridge's
 * MIDlet. It records the files directory, initialises MM billing, and only then starts a game
 * thread. That thread first checks for a stored MM bill, then opens the recharge list. This order
 * matters because the thread's work relies on DEFAULT_ACTIVITY. Sound pauses and resumes with the
 * activity.
 */
package com.obmetra.cmccmm.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belteria.android.media.SoundPlayer;
import com.belteria.common.MMBillManage;
import com.hz.core.PayInfo;
import com.hz.ui.UIHandler;

import javax.microedition.midlet.MIDlet;

/**
 * The game's activity. It sets up the shared state and MM billing, then starts the game thread,
 * which re-sends a stored MM bill and opens the recharge list.
 */
public class PipActivity extends Activity {
	public static PipActivity DEFAULT_ACTIVITY;
	public static String baseDir;
	/**
	 * Bound to the main looper, so posted work always runs on the UI thread, whichever thread
	 * posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DEFAULT_ACTIVITY = this;
		MIDlet.DEFAULT_ACTIVITY = this;
		baseDir = getFilesDir().getAbsolutePath();
		MMBillManage.doInit(this);
		// Network calls and dialog waits run on this thread, never on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				PayInfo.doCheckMMPayBack();
				UIHandler.createPayInfoListUI2(null);
			}
		}).start();
	}

	protected void onPause() {
		super.onPause();
		SoundPlayer.pauseAll();
	}

	protected void onResume() {
		super.onResume();
		SoundPlayer.resumeAll();
	}

	public Handler getHandler() {
		return handler;
	}
}
