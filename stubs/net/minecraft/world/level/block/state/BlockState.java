package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

/** Stand-in for Minecraft's BlockState: a block with its property values. */
public record BlockState(Block m_60734_, Map<Property<?>, Object> values) {
    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }

    public boolean m_60815_() { return m_60734_.occludes; }

    /**
     * A missing property gives null here; Minecraft throws instead.
     */
    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) { return (T) values.get(property); }

    /**
     * Adds unknown properties, where Minecraft throws.
     */
    public <T> BlockState m_61124_(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(m_60734_, changed);
    }
}
