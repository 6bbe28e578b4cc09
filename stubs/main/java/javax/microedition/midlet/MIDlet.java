package javax.microedition.midlet;

import android.app.Activity;

/**
 * Stand-in for the J2ME-on-Android bridge's MIDlet, which is not part of this project: it holds
 * only the activity that SoundPlayer opens its cache files through. PipActivity sets it.
 */
public class MIDlet {
	public static Activity DEFAULT_ACTIVITY;
}
