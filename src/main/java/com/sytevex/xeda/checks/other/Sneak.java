/*
 * A Check named "Sneak" that starts enabled, bannable and with five max violations.
 */
package com.sytevex.xeda.checks.other;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Sneak extends Check {

	public Sneak(Main main) {
		super("Sneak", "Sneak", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
