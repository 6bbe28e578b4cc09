/*
 * Small helpers used by the game: an empty-text check, a lenient int parser, opening an address
 * through an ACTION_VIEW intent, and console output.
 */
package com.hz.common;

import android.content.Intent;
import android.net.Uri;

import com.hz.ui.UIHandler;
import com.obmetra.cmccmm.app.PipActivity;

public class Tool {
	public static boolean isNullText(String text) {
		return text == null || text.length() == 0;
	}

	/** The number in the text, or 0 when the text is not one. */
	public static int parseInt(String text) {
		try {
			// Null, "" and "12a" all give 0, so a result of 0 can't tell a real zero from bad
			// text.
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Opens the address as a phone does, in the app that views it. */
	public static void platformRequest(final String url) {
		// startActivity is posted through UIHandler, so game threads can call this method too.
		UIHandler.post(new Runnable() {
			public void run() {
				PipActivity.DEFAULT_ACTIVITY.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

	public static void debug(String text) {
		// Goes to System.out, which the tests capture and search.
		System.out.println(text);
	}
}
