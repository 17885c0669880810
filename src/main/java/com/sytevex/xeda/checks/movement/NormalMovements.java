/*
 * A Check registered as "NormalMovements", set enabled, bannable and with five max violations.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class NormalMovements extends Check {

	public NormalMovements(Main main) {
		super("NormalMovements", "NormalMovements", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
