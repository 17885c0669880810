/*
 * A Check registered as "MorePackets", set enabled, bannable and at five max violations.
 */
package com.sytevex.xeda.checks.other;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class MorePackets extends Check {

	public MorePackets(Main main) {
		super("MorePackets", "MorePackets", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
