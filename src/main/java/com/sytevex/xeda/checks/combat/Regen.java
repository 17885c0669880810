/*
 * A Check named "Regen" that starts enabled, bannable and with five max violations.
 */
package com.sytevex.xeda.checks.combat;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Regen extends Check {

	public Regen(Main main) {
		super("Regen", "Regen", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
