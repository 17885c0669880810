/*
 * Declares three Check subclasses, ReachA to ReachC, alike but for identifier and display name:
 * each is enabled, bannable and capped at five violations. They are inner classes, so each needs a
 * Reach instance to be constructed.
 */
package com.sytevex.xeda.checks.combat;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

/**
 * Holds the Reach checks, one inner class a type.
 */
public class Reach {

	public class ReachA extends Check {

		public ReachA(Main main) {
			super("ReachA", "Reach (Type A)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class ReachB extends Check {

		public ReachB(Main main) {
			super("ReachB", "Reach (Type B)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class ReachC extends Check {

		public ReachC(Main main) {
			super("ReachC", "Reach (Type C)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}
}
