/*
 * A Check registered as "NoFall", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class NoFall extends Check {

	public NoFall(Main main) {
		super("NoFall", "NoFall", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
