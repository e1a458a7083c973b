package com.dorlavia.util;

/**
 * Mutable pair of values, equal to any pair holding equal values; usable as a map key while it is
 * not changed.
 */
public final class Pair {

	private Object first;
	private Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public void setFirst(Object first) {
		this.first = first;
	}

	public void setSecond(Object second) {
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		// Also false for null.
		if (!(o instanceof Pair)) {
			return false;
		}
		Pair other = (Pair) o;
		return equal(first, other.first) && equal(second, other.second);
	}

	private static boolean equal(Object a, Object b) {
		// Two nulls are equal.
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Order matters: hashes 1 and 2 give 33, swapped they give 63.
		return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
	}
}
