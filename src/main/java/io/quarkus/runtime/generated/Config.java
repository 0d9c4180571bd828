/*
 * Binds runtime config roots from a MicroProfile Config by reflection. readConfig walks the static
 * fields whose type carries @ConfigRoot, derives each root's prefix and passes it to group. group
 * creates the class through its no-args constructor and sets each instance field through bind.
 * bind recurses: maps take their keys from property names, groups and optional groups go back to
 * group, and leaves read a string and convert it with converter. keys, raw and arg are the shared
 * parsers for names and types.
 */
package io.quarkus.runtime.generated;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.MemorySize;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.util.StringUtil;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.Converters;

/**
 * Runtime config roots read by the build steps, bound reflectively following Quarkus's naming rules.
 */
public class Config {

    /**
     * All null until readConfig fills them; the startup tasks read them directly.
     */
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration;
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static io.quarkus.resteasy.runtime.ResteasyVertxConfig ResteasyVertxConfig;

    // Fills every static @ConfigRoot-typed field of this class from the given config.
    public static void readConfig(org.eclipse.microprofile.config.Config config) {
        for (Field f : Config.class.getDeclaredFields()) {
            ConfigRoot root = f.getType().getAnnotation(ConfigRoot.class);
            if (root == null || !Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            String name = root.name();
            if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
                // The simple name is split at capital letters, lower-cased, stripped of a trailing
                // config or configuration word and joined with hyphens. ThreadPoolConfig thus
                // binds under quarkus.thread-pool.
                name = String.join("-", StringUtil.toList(StringUtil.withoutSuffix(
                        StringUtil.lowerCase(StringUtil.camelHumpsIterator(f.getType().getSimpleName())),
                        "config", "configuration")));
            }
            try {
                f.set(null, group(config, f.getType(), "quarkus." + name));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot bind " + f.getType().getName(), e);
            }
        }
    }

    // Instantiates a config group and binds each instance field under the prefix.
    private static Object group(org.eclipse.microprofile.config.Config c, Class<?> cls, String prefix)
            throws ReflectiveOperationException {
        // Each group needs a no-args constructor. Without one, NoSuchMethodException reaches
        // readConfig as an IllegalStateException.
        Constructor<?> ctor = cls.getDeclaredConstructor();
        ctor.setAccessible(true);
        Object o = ctor.newInstance();
        for (Field f : cls.getDeclaredFields()) {
            // Synthetic fields are skipped so only declared items get bound.
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            f.set(o, bind(c, f.getGenericType(), childName(prefix, f), f));
        }
        return o;
    }

    private static String childName(String prefix, Field f) {
        ConfigItem item = f.getAnnotation(ConfigItem.class);
        // A field without @ConfigItem is named by hyphenating it, so maxBodySize under
        // quarkus.http becomes quarkus.http.max-body-size. PARENT binds the field at the group's
        // own prefix.
        String n = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        switch (n) {
            case ConfigItem.PARENT:
                return prefix;
            case ConfigItem.HYPHENATED_ELEMENT_NAME:
                return prefix + "." + StringUtil.hyphenate(f.getName());
            case ConfigItem.ELEMENT_NAME:
                return prefix + "." + f.getName();
            default:
                return prefix + "." + n;
        }
    }

    // Binds a value of the given type at the property name; f carries the @ConfigItem/@ConvertWith annotations.
    private static Object bind(org.eclipse.microprofile.config.Config c, Type type, String name, Field f)
            throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        if (raw == Map.class) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String key : keys(c, name)) {
                // Keys containing a dot are quoted again so the child name parses back as one
                // segment: key a.b under quarkus.x yields quarkus.x."a.b".
                map.put(key, bind(c, arg(type, 1), name + "." + (key.contains(".") ? '"' + key + '"' : key), f));
            }
            return map;
        }
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return group(c, raw, name);
        }
        if (raw == Optional.class && raw(arg(type, 0)).isAnnotationPresent(ConfigGroup.class)) {
            // An optional group is present only if at least one property exists below its name.
            return keys(c, name).isEmpty() ? Optional.empty() : Optional.of(group(c, raw(arg(type, 0)), name));
        }
        // leaf: configured value, else the @ConfigItem default (with ${...} expansion)
        ConfigItem item = f.getAnnotation(ConfigItem.class);
        // The default is used only when the property is absent. Expressions in it are expanded
        // against the same config, and an empty result counts as absent.
        String s = c.getOptionalValue(name, String.class).orElse(null);
        if (s == null && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
            s = Expression.compile(item.defaultValue(), Expression.Flag.LENIENT_SYNTAX, Expression.Flag.NO_TRIM)
                    .evaluate((ctx, b) -> b.append(c.getOptionalValue(ctx.getKey(), String.class)
                            .orElseGet(ctx::getExpandedDefault)));
            s = s.isEmpty() ? null : s;
        }
        try {
            if (raw == OptionalInt.class) {
                return s == null ? OptionalInt.empty() : OptionalInt.of((Integer) converter(c, int.class, f).convert(s));
            } else if (raw == OptionalLong.class) {
                return s == null ? OptionalLong.empty() : OptionalLong.of((Long) converter(c, long.class, f).convert(s));
            } else if (raw == OptionalDouble.class) {
                return s == null ? OptionalDouble.empty()
                        : OptionalDouble.of((Double) converter(c, double.class, f).convert(s));
            }
            boolean optional = raw == Optional.class;
            Type t = optional ? arg(type, 0) : type;
            Class<?> tr = raw(t);
            Object v;
            // Lists and sets are converted from one comma-separated value. A missing non-optional
            // collection becomes empty, while a missing optional one becomes Optional.empty.
            if (tr == List.class || tr == Set.class) {
                Converter<?> ec = converter(c, raw(arg(t, 0)), f);
                Collection<Object> col = s == null ? null
                        : Converters.<Object, Collection<Object>> newCollectionConverter(ec,
                                tr == List.class ? ArrayList::new : LinkedHashSet::new).convert(s);
                v = col != null || optional ? col : tr == List.class ? new ArrayList<>() : new LinkedHashSet<>();
            } else {
                v = s == null ? null : converter(c, tr, f).convert(s);
            }
            if (optional) {
                return Optional.ofNullable(v);
            }
            // missing primitives get their zero value
            return v == null && tr.isPrimitive() ? Array.get(Array.newInstance(tr, 1), 0) : v;
        } catch (IllegalArgumentException e) {
            // Conversion failures, including a missing converter, are rethrown with the property
            // name and raw value.
            throw new IllegalArgumentException("Invalid value for " + name + ": " + s, e);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(org.eclipse.microprofile.config.Config c, Class<?> type, Field f)
            throws ReflectiveOperationException {
        // @ConvertWith takes priority, and a new converter is built on every call.
        ConvertWith with = f.getAnnotation(ConvertWith.class);
        if (with != null) {
            Constructor<?> ctor = with.value().getDeclaredConstructor();
            ctor.setAccessible(true);
            return (Converter<?>) ctor.newInstance();
        }
        // Primitives are boxed first, so int looks up the Integer converter.
        Class<?> t = MethodType.methodType(type).wrap().returnType();
        if (t == Duration.class) {
            return new DurationConverter();
        } else if (t == MemorySize.class) {
            return new MemorySizeConverter();
        } else if (t.isEnum()) {
            return new HyphenateEnumConverter(t);
        }
        return c.getConverter(t).orElseThrow(() -> new IllegalArgumentException("No converter for " + t));
    }

    // Distinct next name segments (quotes removed) of all properties below the prefix.
    private static Set<String> keys(org.eclipse.microprofile.config.Config c, String prefix) {
        // Example under quarkus.x: properties quarkus.x.a.b, quarkus.x."c.d".e and quarkus.x.f
        // yield a, c.d and f. An unclosed quote keeps the whole rest. The set drops repeats and
        // keeps first-seen order.
        Set<String> keys = new LinkedHashSet<>();
        for (String n : c.getPropertyNames()) {
            if (n.startsWith(prefix + ".")) {
                String rest = n.substring(prefix.length() + 1);
                int end = rest.startsWith("\"") ? rest.indexOf('"', 1) : rest.indexOf('.');
                keys.add(rest.startsWith("\"") && end > 0 ? rest.substring(1, end) : end < 0 ? rest : rest.substring(0, end));
            }
        }
        return keys;
    }

    private static Class<?> raw(Type t) {
        // A parameterized type yields its raw class; a plain Class is returned as is.
        return (Class<?>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
    }

    private static Type arg(Type t, int i) {
        return ((ParameterizedType) t).getActualTypeArguments()[i];
    }
}
