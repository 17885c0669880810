/*
 * A Check registered as "Twitch", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.combat;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class Twitch extends Check {

	public Twitch(Main main) {
		super("Twitch", "Twitch", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
