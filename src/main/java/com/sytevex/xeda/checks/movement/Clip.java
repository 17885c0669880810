/*
 * A Check named "Clip" that starts enabled, bannable and with five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Clip extends Check {

	public Clip(Main main) {
		super("Clip", "Clip", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
