/*
 * A Check named "Crash" that starts enabled, bannable and with five max violations.
 */
package com.sytevex.xeda.checks.other;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Crash extends Check {

	public Crash(Main main) {
		super("Crash", "Crash", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
