/*
 * Wraps text in an HTML font tag with a six-digit hex colour.
 */
package com.hz.string;

public class PowerString {
	/** The text in the colour markup that Android's Html renders; rgb is 0xrrggbb. */
	public static String makeColorString(String text, int rgb) {
		StringBuffer sb = new StringBuffer();
		sb.append("<font color=\"#");
		// OR-ing 0x1000000 forces seven hex digits, so substring(1) keeps exactly six. For
		// example, 0xff00 gives "100ff00", then "00ff00".
		sb.append(Integer.toHexString(0x1000000 | (rgb & 0xffffff)).substring(1));
		sb.append("\">");
		sb.append(text);
		sb.append("</font>");
		return sb.toString();
	}
}
