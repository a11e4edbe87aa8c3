/*
 * Orders maps by the String form of each map's value under one key, in case-sensitive String
 * order; both maps need a non-null value there.
 */
package com.cyvezo.SyveLor;

import java.util.Comparator;
import java.util.Map;

public class Hotel_MapComparator implements Comparator<Map<String, Object>> {
	private final String key;

	public Hotel_MapComparator(String key) {
		this.key = key;
	}

	@Override
	public int compare(Map<String, Object> first, Map<String, Object> second) {
		String firstValue = first.get(key).toString();
		String secondValue = second.get(key).toString();
		return firstValue.compareTo(secondValue);
	}
}
