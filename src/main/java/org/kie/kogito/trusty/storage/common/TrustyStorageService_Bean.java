/*
 * Registers TrustyStorageService with the Arc container as a singleton bean whose types are
 * TrustyStorageService and Object. get asks the active Singleton context for the instance with a
 * new creational context, so the context either reuses its stored service or calls create to build
 * one with fresh, empty stores.
 */
package org.kie.kogito.trusty.storage.common;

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

public class TrustyStorageService_Bean implements InjectableBean, Supplier {

    /**
     * Wrapped as unmodifiable, so the set returned by getTypes cannot be changed.
     */
    private final Set types;

    public TrustyStorageService_Bean() {
        Set types = new HashSet();
        types.add(TrustyStorageService.class);
        types.add(Object.class);
        this.types = Collections.unmodifiableSet(types);
    }

    public String getIdentifier() {
        return "3c8a1e5cbd6a0f7e2e1f1d4b7a9c0e6d52f8b1a4";
    }

    @Override
    public Object get() {
        // Seen as a Supplier, the object returns itself, not the storage service.
        return this;
    }

    public TrustyStorageService create(CreationalContext context) {
        return new TrustyStorageService();
    }

    public TrustyStorageService get(CreationalContext context) {
        // The Singleton context must be active when this is called; all callers of get then share
        // the one service the context holds.
        return (TrustyStorageService) Arc.container().getActiveContext(Singleton.class).get((Contextual) this, new CreationalContextImpl((Contextual) this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return TrustyStorageService.class;
    }

    public boolean equals(Object other) {
        // Equal to itself, or to any InjectableBean that reports the same identifier string.
        return this == other || other instanceof InjectableBean && "3c8a1e5cbd6a0f7e2e1f1d4b7a9c0e6d52f8b1a4".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        // A constant hash, consistent with the identifier-based equals.
        return 1013580761;
    }
}
