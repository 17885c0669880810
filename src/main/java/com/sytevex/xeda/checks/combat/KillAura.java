/*
 * Declares seven Check subclasses, A through G, that differ only in identifier and display name;
 * each turns itself enabled and bannable with five max violations. Utilities.logCheat reads these
 * values, alerting staff once a player's count reaches the notify level and, for a bannable check,
 * banning at the maximum, at once or after a queued delay. Being non-static inner classes, each is
 * built from a KillAura instance, as in new KillAura().new KillAuraA(main).
 */
package com.sytevex.xeda.checks.combat;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;

/**
 * Holds the KillAura checks, one inner class a type.
 */
public class KillAura {

	public class KillAuraA extends Check {

		public KillAuraA(Main main) {
			super("KillAuraA", "KillAura (Type A)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class KillAuraB extends Check {

		public KillAuraB(Main main) {
			super("KillAuraB", "KillAura (Type B)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class KillAuraC extends Check {

		public KillAuraC(Main main) {
			super("KillAuraC", "KillAura (Type C)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class KillAuraD extends Check {

		public KillAuraD(Main main) {
			super("KillAuraD", "KillAura (Type D)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class KillAuraE extends Check {

		public KillAuraE(Main main) {
			super("KillAuraE", "KillAura (Type E)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class KillAuraF extends Check {

		public KillAuraF(Main main) {
			super("KillAuraF", "KillAura (Type F)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}

	public class KillAuraG extends Check {

		public KillAuraG(Main main) {
			super("KillAuraG", "KillAura (Type G)", main);
			setEnabled(true);
			setBannable(true);
			setMaxViolations(5);
		}
	}
}
