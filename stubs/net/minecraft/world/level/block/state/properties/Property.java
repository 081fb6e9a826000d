// Stand-in for Minecraft, which no registry serves here: a named block state property.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
    @Override
    public String toString() {
        return name;
    }
}
