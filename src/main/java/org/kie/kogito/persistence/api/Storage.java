package org.kie.kogito.persistence.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An in-memory store of one kind of entity; entries keep the order they were first put in. */
public class Storage<K, V> {

    private final Map<K, V> entries = Collections.synchronizedMap(new LinkedHashMap<>());

    public V put(K key, V value) {
        return entries.put(key, value);
    }

    public V get(K key) {
        return entries.get(key);
    }

    public boolean containsKey(K key) {
        return entries.containsKey(key);
    }

    public V remove(K key) {
        return entries.remove(key);
    }

    /** A snapshot of the entries, oldest first. */
    public Map<K, V> entries() {
        synchronized (entries) {
            return new LinkedHashMap<>(entries);
        }
    }

    public List<V> values() {
        return List.copyOf(entries().values());
    }
}
