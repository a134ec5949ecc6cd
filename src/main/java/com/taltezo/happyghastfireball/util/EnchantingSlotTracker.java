package com.taltezo.happyghastfireball.util;

public class EnchantingSlotTracker {
	/**
	 * One value per thread, shared by every menu on that thread. The last write wins.
	 */
	public static final ThreadLocal<Integer> currentSlot = ThreadLocal.withInitial(() -> 0);
}
