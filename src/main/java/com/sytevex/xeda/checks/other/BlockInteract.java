/*
 * A Check registered as "BlockInteract", set enabled, bannable and with five max violations.
 */
package com.sytevex.xeda.checks.other;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

public class BlockInteract extends Check {

	public BlockInteract(Main main) {
		super("BlockInteract", "BlockInteract", main);
		setEnabled(true);
		setBannable(true);
		setMaxViolations(5);
	}
}
