// Stand-in for Minecraft, which no registry serves here: something with an id, a name and a position.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public abstract class Entity {
    private final UUID uuid;
    private final String name;
    private double x;
    private double y;
    private double z;

    /**
     * Takes only an id and a name, while Minecraft builds an entity from an entity type and a
     * level.
     */
    protected Entity(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public float distanceTo(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
