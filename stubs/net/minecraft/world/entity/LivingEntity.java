package net.minecraft.world.entity;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: an entity with a main hand. */
public class LivingEntity extends Entity {
    /**
     * This starts as a plain Item stack, where Minecraft's starts empty.
     */
    public ItemStack mainHand = new ItemStack(new Item());

    public LivingEntity(Level level, double x, double y, double z) { super(level, x, y, z); }

    public ItemStack m_21205_() { return mainHand; }
}
