/*
 * Declares two inner Check subclasses, FlyA and FlyB, each set enabled, bannable and at five max
 * violations; constructing one needs a Fly instance.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

/**
 * Holds the Fly checks, one inner class a type.
 */
public class Fly {

	public class FlyA extends Check {

		public FlyA(Main main) {
			super("FlyA", "Fly (Type A)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class FlyB extends Check {

		public FlyB(Main main) {
			super("FlyB", "Fly (Type B)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}
}
