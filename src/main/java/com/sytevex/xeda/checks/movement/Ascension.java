/*
 * Declares two inner Check subclasses, AscensionA and AscensionB, each enabled, bannable and at
 * five max violations; constructing either takes an Ascension instance.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

/**
 * Holds the Ascension checks, one inner class a type.
 */
public class Ascension {

	public class AscensionA extends Check {

		public AscensionA(Main main) {
			super("AscensionA", "Ascension (Type A)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class AscensionB extends Check {

		public AscensionB(Main main) {
			super("AscensionB", "Ascension (Type B)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}
}
