/*
 * Loads gametext.properties once, on the first call, and looks texts up by their number as the
 * key.
 */
package com.hz.main;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** The game's texts by number, from gametext.properties (UTF-8) beside this class. */
public class GameText {
	private static Properties texts;

	/**
	 * synchronized, so two threads can't both load the file. If loading fails, texts stays an
	 * empty Properties and every lookup gives "".
	 */
	public static synchronized String getText(int number) {
		if (texts == null) {
			texts = new Properties();
			try {
				InputStream is = GameText.class.getResourceAsStream("gametext.properties");
				texts.load(new InputStreamReader(is, "UTF-8"));
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A missing number gives "". For example, getText(7) with no key 7 returns "".
		return texts.getProperty(String.valueOf(number), "");
	}
}
