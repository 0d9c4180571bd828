/*
 * Checks that Config.readConfig fills its static configuration roots from a SmallRyeConfig. Keys
 * that are set take their converted values, keys that are not set keep their defaults, and a port
 * that cannot be parsed makes reading fail with IllegalArgumentException.
 */
package io.quarkus.runtime.generated;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ConfigTest {

    @Test
    void rootsTakeConfiguredValuesElseTheirDefaults() {
        Config.readConfig(config(Map.of("quarkus.http.port", "9090",
                "quarkus.http.limits.max-body-size", "1K",
                "quarkus.http.auth.permission.admin.paths", "/a,/b",
                "quarkus.thread-pool.keep-alive-time", "5S")));

        assertEquals(9090, Config.HttpConfiguration.port);
        // "1K" is read as a memory size of 1024 bytes.
        assertEquals(1024, Config.HttpConfiguration.limits.maxBodySize.get().asLongValue());
        // The comma-separated "/a,/b" becomes a two-element list under the permission named admin.
        assertEquals(Optional.of(List.of("/a", "/b")), Config.HttpBuildTimeConfig.auth.permissions.get("admin").paths);
        // "5S" is parsed as a duration of five seconds.
        assertEquals(Duration.ofSeconds(5), Config.ThreadPoolConfig.keepAliveTime);
        // None of these four keys is in the source, so each assertion checks its default.
        assertEquals(8443, Config.HttpConfiguration.sslPort);
        assertEquals(20, Config.VertxConfiguration.workerPoolSize);
        assertEquals(Optional.empty(), Config.ShutdownConfig.timeout);
        assertEquals("/", Config.HttpBuildTimeConfig.rootPath);
    }

    @Test
    void invalidValuesAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> Config.readConfig(config(Map.of("quarkus.http.port", "http"))));
    }

    private static SmallRyeConfig config(Map<String, String> properties) {
        // Builds a config from one properties source with ordinal 100, plus the default
        // interceptors and the discovered converters.
        return new SmallRyeConfigBuilder().addDefaultInterceptors().addDiscoveredConverters()
                .withSources(new PropertiesConfigSource(properties, "test", 100)).build();
    }
}
