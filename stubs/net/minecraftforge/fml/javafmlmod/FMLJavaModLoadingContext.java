// Stand-in for Forge, which no registry serves here: handed to the mod's constructor.
package net.minecraftforge.fml.javafmlmod;

public final class FMLJavaModLoadingContext {
}
