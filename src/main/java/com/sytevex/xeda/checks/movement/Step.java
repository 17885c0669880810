/*
 * A Check named "Step" that starts enabled, bannable and with five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Step extends Check {

	public Step(Main main) {
		super("Step", "Step", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
