/*
 * A Check registered as "Criticals", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.combat;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Criticals extends Check {

	public Criticals(Main main) {
		super("Criticals", "Criticals", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
