/*
 * A Check registered as "NoSlowdown", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class NoSlowdown extends Check {

	public NoSlowdown(Main main) {
		super("NoSlowdown", "NoSlowdown", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
