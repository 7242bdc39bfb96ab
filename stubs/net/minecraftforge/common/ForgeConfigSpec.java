package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Forge's ForgeConfigSpec: values under section paths, at their defaults until set. */
public class ForgeConfigSpec {
    public static class Builder {
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(path(name), defaultValue); }
        /**
         * Both range overloads ignore min and max; Forge corrects out-of-range values when the
         * config loads.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return new IntValue(path(name), defaultValue); }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return new DoubleValue(path(name), defaultValue); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return List.copyOf(full);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private T value;

        ConfigValue(List<String> path, T defaultValue) { this.path = path; this.value = defaultValue; }

        public List<String> getPath() { return path; }
        /**
         * Returns the default even before any config is loaded, where Forge throws.
         */
        @Override public T get() { return value; }
        /**
         * Takes any value and needs no built spec, unlike Forge.
         */
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue) { super(path, defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue) { super(path, defaultValue); }
    }
}
