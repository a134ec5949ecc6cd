package com.taltezo.happyghastfireball;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * Every value defined on this builder becomes part of SPEC only because it is defined before
     * the last line builds it, and static fields initialise in text order.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.BooleanValue ONLY_NETHER = BUILDER
            .comment("If true, you can only shoot fireballs while in the Nether.")
            .define("onlyNether", true);
    public static final ModConfigSpec.BooleanValue DESTROY_BLOCKS = BUILDER
            .comment("If true, fireballs will destroy blocks. If false, they will only damage entities and knock them back.")
            .define("destroyBlocks", false);
    public static final ModConfigSpec.IntValue COOLDOWN_TICKS = BUILDER
            .comment("Cooldown in ticks between fireball shots (20 ticks = 1 second).")
            .defineInRange("cooldownTicks", 20, 0, Integer.MAX_VALUE);
    public static final ModConfigSpec.DoubleValue SPEED = BUILDER
            .comment("Speed multiplier for the fireball.")
            .defineInRange("speed", 1.5d, 0.0d, 10.0d);
    public static final ModConfigSpec.IntValue EXPLOSION_POWER = BUILDER
            .comment("Explosion power. Normal ghast fireball is 1. (0 means no explosion damage radius)")
            .defineInRange("explosionPower", 2, 0, 10);
    /**
     * Must stay last. The mod constructor registers it as the COMMON config.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
