// Stand-in for Forge 47 (the mod loader): only the members this project calls, under Forge's own names.
// Values live in memory until a config file is loaded; then night-config reads and writes the TOML, as Forge does.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Loads the file, or creates it; a missing, mistyped or out-of-range value gets its default back. */
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        file.load();
        // Keys that the spec does not define stay in the file here, while Forge's correction
        // removes them.
        for (ConfigValue<?> v : values) v.load(file);
        file.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(defaultValue, raw -> defaultValue.getClass().isInstance(raw) ? (T) raw : null), name);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(defaultValue, raw -> raw instanceof Boolean b ? b : null), name);
        }

        /**
         * Here an out-of-range number falls back to the default. Forge instead corrects it to the
         * nearest bound, and also writes the range into the value's comment.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null), name);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(defaultValue, raw -> raw instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null), name);
        }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            ConfigValue<?> v = value;
            v.path = new ArrayList<>(path);
            v.path.add(name);
            v.comment = comment;
            comment = null;
            values.add(v);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Function<Object, T> reader;
        private List<String> path;
        private String comment;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(T defaultValue, Function<Object, T> reader) {
            this.defaultValue = defaultValue;
            this.reader = reader;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /** Sets the value, and saves it to the file when one is loaded. */
        public void set(T value) {
            this.value = value;
            // With no file loaded, this stub changes the value in memory only, while Forge's set
            // fails its check for a loaded config.
            if (spec.file != null) {
                spec.file.set(path, value);
                spec.file.save();
            }
        }

        private void load(CommentedFileConfig file) {
            T read = reader.apply(file.get(path));
            value = read == null ? defaultValue : read;
            file.set(path, value);
            if (comment != null) file.setComment(path, " " + comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean defaultValue, Function<Object, Boolean> reader) { super(defaultValue, reader); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer defaultValue, Function<Object, Integer> reader) { super(defaultValue, reader); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double defaultValue, Function<Object, Double> reader) { super(defaultValue, reader); }
    }
}
