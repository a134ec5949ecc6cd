// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

public record Enchantment(int getMaxLevel, int minCostBase, int minCostPerLevelAboveFirst) {
	public int getMinCost(int level) { return minCostBase + minCostPerLevelAboveFirst * (level - 1); }
}
