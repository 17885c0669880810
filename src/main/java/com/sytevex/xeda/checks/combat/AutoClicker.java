/*
 * Declares two Check subclasses, each passing its identifier and display name to Check and setting
 * itself enabled, bannable and at five max violations; as non-static inner classes they need an
 * AutoClicker instance to be constructed.
 */
package com.sytevex.xeda.checks.combat;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

/**
 * Holds the AutoClicker checks, one inner class a type.
 */
public class AutoClicker {

	public class AutoClickerA extends Check {

		public AutoClickerA(Main main) {
			super("AutoClickerA", "AutoClicker (Type A)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class AutoClickerB extends Check {

		public AutoClickerB(Main main) {
			super("AutoClickerB", "AutoClicker (Type B)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}
}
