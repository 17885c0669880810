/*
 * A Check registered as "Jesus", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Jesus extends Check {

	public Jesus(Main main) {
		super("Jesus", "Jesus", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
