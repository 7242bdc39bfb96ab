package com.atsuishio.superbwarfare.data.gun;

import com.atsuishio.superbwarfare.data.gun.value.AttachmentType;

import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Superb Warfare's GunData, written from this mod's calls: the state of one gun stack. */
public class GunData {
    private static final Map<ItemStack, GunData> DATA = new WeakHashMap<>();
    private final ItemStack stack;
    public final AtomicReference<Double> heat = new AtomicReference<>(0D);
    public final AtomicReference<Boolean> overHeat = new AtomicReference<>(false);
    public final Map<AttachmentType, Integer> attachment = new EnumMap<>(AttachmentType.class);

    private GunData(ItemStack stack) { this.stack = stack; }

    /** The same data for the same stack, as the game keeps it in the stack. */
    public static GunData from(ItemStack stack) { return DATA.computeIfAbsent(stack, GunData::new); }

    public ItemStack stack() { return stack; }
}
