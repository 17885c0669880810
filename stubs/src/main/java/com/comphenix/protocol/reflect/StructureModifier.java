// Stand-in for ProtocolLib (see README).
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
	private final List<T> values = new ArrayList<T>();
	/**
	 * Out-of-range reads give null; ProtocolLib throws.
	 */
	public T read(int index) { return index < values.size() ? values.get(index) : null; }

	public StructureModifier<T> write(int index, T value) {
		while (values.size() <= index)
			values.add(null);
		values.set(index, value);
		return this;
	}
}
