// Stand-in for Minecraft, which no registry serves here: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent STONE_STEP = of("block.stone.step");
    public static final SoundEvent GRAVEL_STEP = of("block.gravel.step");
    /**
     * A plain holder built here rather than one taken from Minecraft's sound registry.
     */
    public static final Holder<SoundEvent> AMBIENT_CAVE = new Holder<>(of("ambient.cave"));
    public static final SoundEvent CREAKING_AMBIENT = of("entity.creaking.ambient");
    public static final SoundEvent WARDEN_AMBIENT = of("entity.warden.ambient");
    public static final Holder<SoundEvent> SOUL_ESCAPE = new Holder<>(of("particle.soul_escape"));
    public static final SoundEvent CREAKING_ACTIVATE = of("entity.creaking.activate");
    public static final SoundEvent DEEPSLATE_STEP = of("block.deepslate.step");
    public static final SoundEvent PORTAL_AMBIENT = of("block.portal.ambient");
    public static final SoundEvent WARDEN_HEARTBEAT = of("entity.warden.heartbeat");
    public static final SoundEvent ENDERMAN_STARE = of("entity.enderman.stare");
    public static final SoundEvent ELDER_GUARDIAN_CURSE = of("entity.elder_guardian.curse");
    public static final SoundEvent ENDER_DRAGON_GROWL = of("entity.ender_dragon.growl");
    public static final SoundEvent SCULK_SHRIEKER_SHRIEK = of("block.sculk_shrieker.shriek");
    public static final SoundEvent COMPARATOR_CLICK = of("block.comparator.click");
    public static final SoundEvent LEVER_CLICK = of("block.lever.click");
    public static final SoundEvent REDSTONE_TORCH_BURNOUT = of("block.redstone_torch.burnout");
    public static final SoundEvent CANDLE_EXTINGUISH = of("block.candle.extinguish");

    private SoundEvents() {}

    /**
     * Makes the event with no registry entry, while Minecraft registers each sound under its id.
     */
    private static SoundEvent of(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }
}
