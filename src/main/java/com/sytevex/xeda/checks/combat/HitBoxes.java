/*
 * A Check registered as "HitBoxes", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.combat;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class HitBoxes extends Check {

	public HitBoxes(Main main) {
		super("HitBoxes", "HitBoxes", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
