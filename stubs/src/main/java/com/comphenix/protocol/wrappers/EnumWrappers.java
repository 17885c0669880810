// Stand-in for ProtocolLib (see README).
package com.comphenix.protocol.wrappers;

public class EnumWrappers {
	public enum EntityUseAction {
		INTERACT, ATTACK, INTERACT_AT
	}
}
