package com.bradeno.baselib.img;

public class Pair<F, S> {
	public final F first;
	public final S second;
	
	public Pair(F f, S s) {
		first = f;
		second = s;
	}

	/**
	 * Null-safe comparison of both fields. Type parameters play no part, so any two Pair with
	 * equal fields match.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Pair) {
			Pair p = (Pair) o;
			return (first == null ? p.first == null : first.equals(p.first))
					&& (second == null ? p.second == null : second.equals(p.second));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// XOR makes (a, b) and (b, a) hash alike.
		return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
	}
}
