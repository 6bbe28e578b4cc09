/*
 * Shows a card-entry dialog and blocks the calling game thread until the player answers.
 * waitForGameForm builds the dialog inside a runnable posted to the UI thread. It then waits on a
 * UIHandler.Answer that one of the two buttons fills. A caller on the UI thread would wait
 * forever, because the posted runnable that shows the dialog could never run.
 */
package com.hz.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.obmetra.cmccmm.app.PipActivity;

/** The card form: a title, a remark, and the card's number and password. */
public class GameForm {
	String title;
	String remark;

	private GameForm(String title, String remark) {
		this.title = title;
		this.remark = remark;
	}

	public static GameForm createBillForm(String title, String remark) {
		return new GameForm(title, remark);
	}

	/**
	 * Shows the form and waits. OK gives a Message holding the number and then the password, each
	 * read with getString; cancel gives null.
	 */
	public static Message waitForGameForm(final GameForm form) {
		final UIHandler.Answer answer = new UIHandler.Answer();
		UIHandler.post(new Runnable() {
			public void run() {
				PipActivity activity = PipActivity.DEFAULT_ACTIVITY;
				// The order of the children is fixed: remark at 0, number at 1, password at 2. The
				// tests' fill helper relies on this order.
				LinearLayout layout = new LinearLayout(activity);
				layout.setOrientation(LinearLayout.VERTICAL);
				TextView remarkView = new TextView(activity);
				remarkView.setText(form.remark);
				layout.addView(remarkView);
				final EditText number = new EditText(activity);
				number.setHint("卡号");
				layout.addView(number);
				final EditText password = new EditText(activity);
				password.setHint("密码");
				// Masks the password's characters as they are typed.
				password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				layout.addView(password);
				// setCancelable(false) keeps back and outside touches from closing the dialog. A
				// button is then the only way to fill the answer, so the wait below always ends on
				// a click.
				new AlertDialog.Builder(activity).setTitle(form.title).setView(layout).setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The message only carries the two strings. The number is put
								// first and the password second, so two getString calls read them
								// back in that order.
								Message msg = new Message(0);
								msg.putString(number.getText().toString());
								msg.putString(password.getText().toString());
								answer.set(msg);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Null tells the caller that the player cancelled.
								answer.set(null);
							}
						}).show();
			}
		});
		// Blocks until a button sets the answer. An interrupt also yields null, which looks the
		// same as cancel.
		return (Message) answer.get();
	}
}
