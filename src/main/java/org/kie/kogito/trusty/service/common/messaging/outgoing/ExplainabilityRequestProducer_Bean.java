/*
 * Describes ExplainabilityRequestProducer to the Arc container as an application-scoped bean whose
 * types are ExplainabilityRequestProducer and Object. create builds a plain instance, while get
 * hands out a single lazily built client proxy that looks up the real instance on each call.
 * Equality rests only on the identifier string, and the hash is a constant.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ExplainabilityRequestProducer_Bean implements InjectableBean, Supplier {

    /**
     * Wrapped as unmodifiable, so callers of getTypes cannot change the bean's types.
     */
    private final Set types;

    private volatile ExplainabilityRequestProducer_ClientProxy proxy;

    /**
     * Reads the volatile field once into a local variable, builds the proxy on the first call,
     * stores it, and returns the local value.
     */
    private ExplainabilityRequestProducer_ClientProxy proxy() {
        ExplainabilityRequestProducer_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new ExplainabilityRequestProducer_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public ExplainabilityRequestProducer_Bean() {
        Set types = new HashSet();
        types.add(ExplainabilityRequestProducer.class);
        types.add(Object.class);
        this.types = Collections.unmodifiableSet(types);
    }

    public String getIdentifier() {
        return "5f7226188a0ab485cf6c7173e969c9ecff5f85f3";
    }

    /**
     * Seen as a Supplier, the object returns itself, not a producer instance.
     */
    public Object get() {
        return this;
    }

    public ExplainabilityRequestProducer create(CreationalContext creationalContext) {
        return new ExplainabilityRequestProducer();
    }

    /**
     * Callers receive the proxy, never the instance from create.
     */
    public ExplainabilityRequestProducer get(CreationalContext creationalContext) {
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ExplainabilityRequestProducer.class;
    }

    /**
     * Any InjectableBean that reports the same identifier counts as equal, whatever its class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            return obj instanceof InjectableBean ? "5f7226188a0ab485cf6c7173e969c9ecff5f85f3".equals(((InjectableBean) obj).getIdentifier()) : false;
        }
    }

    /**
     * A constant hash, so beans that are equal by identifier also hash alike.
     */
    public int hashCode() {
        return 1216212485;
    }
}
