/*
 * A Check registered as "Phase", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Phase extends Check {

	public Phase(Main main) {
		super("Phase", "Phase", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
