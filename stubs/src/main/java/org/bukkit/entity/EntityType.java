// Stand-in for the Bukkit API (org.bukkit.entity.EntityType), written for the System plug-in's tests and runs; not the real API.
package org.bukkit.entity;

/** Kinds of entities the stand-in world can hold. */
public enum EntityType {
    PLAYER, FIREWORK_ROCKET, ARMOR_STAND, PIG, COW, SHEEP, CHICKEN, ZOMBIE, SKELETON, CREEPER, VILLAGER
}
