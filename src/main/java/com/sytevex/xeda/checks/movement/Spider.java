/*
 * A Check registered as "Spider", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Spider extends Check {

	public Spider(Main main) {
		super("Spider", "Spider", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
