// Stand-in for Minecraft 1.20.1: the type that registry keys such as Registries.ENTITY_TYPE name.
package net.minecraft.core;

public interface Registry<T> {
}
