// Stand-in for Minecraft, which no registry serves here: a player's health, hunger and eyes.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    /**
     * Health stays fixed at 20, unlike Minecraft, where damage and healing change it.
     */
    private final float health = 20.0f;
    private final FoodData foodData = new FoodData();

    protected Player(UUID uuid, String name) {
        super(uuid, name);
    }

    public float getHealth() {
        return health;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * Always standing eye height, while Minecraft lowers it when crouching.
     */
    public double getEyeY() {
        return getY() + 1.62;
    }

    public static final class FoodData {
        /**
         * Never drains, unlike Minecraft's hunger.
         */
        private final int foodLevel = 20;

        public int getFoodLevel() {
            return foodLevel;
        }
    }
}
