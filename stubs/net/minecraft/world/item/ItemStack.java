package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack: one held stack of an item. */
public class ItemStack {
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }
}
