/*
 * Registers StorageExceptionsProvider with the Arc container as a singleton bean whose types are
 * StorageExceptionsProvider and Object. get asks the active Singleton context for the instance and
 * passes it a new creational context, so the context decides whether to call create or to return
 * the instance it already holds. create only constructs a new provider.
 */
package org.kie.kogito.trusty.storage.api;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class StorageExceptionsProvider_Bean implements InjectableBean, Supplier {

    /**
     * Wrapped as unmodifiable, so getTypes cannot be used to change the bean's types.
     */
    private final Set types;

    public StorageExceptionsProvider_Bean() {
        Set types = new HashSet();
        types.add(StorageExceptionsProvider.class);
        types.add(Object.class);
        this.types = Collections.unmodifiableSet(types);
    }

    public String getIdentifier() {
        return "0e3b9d27c5a14f6f8e21b7c4d9a3f5e8c1b26d70";
    }

    @Override
    public Object get() {
        // Seen as a Supplier, the object returns itself, not a provider instance.
        return this;
    }

    public StorageExceptionsProvider create(CreationalContext context) {
        return new StorageExceptionsProvider();
    }

    public StorageExceptionsProvider get(CreationalContext context) {
        // The Singleton context must be active when this is called; the cast holds because create
        // returns a StorageExceptionsProvider.
        return (StorageExceptionsProvider) Arc.container().getActiveContext(Singleton.class).get((Contextual) this, new CreationalContextImpl((Contextual) this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return StorageExceptionsProvider.class;
    }

    public boolean equals(Object other) {
        // Equal to itself, or to any InjectableBean that reports the same identifier string.
        return this == other || other instanceof InjectableBean && "0e3b9d27c5a14f6f8e21b7c4d9a3f5e8c1b26d70".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        // A constant hash, consistent with the identifier-based equals.
        return -407165923;
    }
}
