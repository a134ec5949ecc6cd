// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.*;

public interface CreativeModeTabs {
	List<ResourceKey<CreativeModeTab>> TABS = new ArrayList<>();
	ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities"), COMBAT = tab("combat");

	private static ResourceKey<CreativeModeTab> tab(String name) {
		ResourceKey<CreativeModeTab> key = new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace(name));
		TABS.add(key);
		return key;
	}
}
