/*
 * Makes Robolectric load the javax.microedition.midlet classes inside its sandbox by widening
 * shouldAcquire. Every other setting is copied from the default configuration.
 */
package com.hz.core;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves every javax.* class to the JVM's own loader, where android.app.Activity is
 * another class than the sandbox's; the J2ME bridge's MIDlet holds an Activity, so it is loaded
 * in the sandbox with the code that uses it.
 */
public class GameTestRunner extends RobolectricTestRunner {
	public GameTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The builder starts from the default configuration, so only shouldAcquire changes.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		// The constructor takes the builder's fields in this exact order.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			public boolean shouldAcquire(String name) {
				// The prefix covers MIDlet and every other class in its package. All other names
				// go through the default rule.
				return name.startsWith("javax.microedition.midlet.") || super.shouldAcquire(name);
			}
		};
	}
}
