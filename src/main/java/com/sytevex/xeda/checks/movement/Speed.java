/*
 * Declares three inner Check subclasses, types A, B and R, differing only in identifier and
 * display name; each is enabled, bannable and capped at five violations. Constructing any of them
 * needs a Speed instance, since they are not static.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

/**
 * Holds the Speed checks, one inner class a type.
 */
public class Speed {

	public class SpeedA extends Check {

		public SpeedA(Main main) {
			super("SpeedA", "Speed (Type A)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class SpeedB extends Check {

		public SpeedB(Main main) {
			super("SpeedB", "Speed (Type B)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class SpeedR extends Check {

		public SpeedR(Main main) {
			super("SpeedR", "Speed (Type R)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}
}
