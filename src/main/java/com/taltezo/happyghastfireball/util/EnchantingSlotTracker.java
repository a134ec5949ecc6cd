package com.taltezo.happyghastfireball.util;

public class EnchantingSlotTracker {
	/**
	 * One static value shared by every menu. The last write wins.
	 */
	public static int currentSlot = 0;
}
