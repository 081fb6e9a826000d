// Stand-in for Minecraft, which no registry serves here: a registered value, unwrapped by value().
package net.minecraft.core;

public record Holder<T>(T value) {
}
