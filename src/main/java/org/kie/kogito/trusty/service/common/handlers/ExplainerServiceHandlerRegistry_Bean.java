/*
 * Tells the Arc container how to build the application-scoped explainer service handler registry.
 * The constructor describes an Instance injection point for ExplainerServiceHandler with any type
 * arguments and the Any qualifier, so every such handler bean qualifies. It then wraps the
 * provider for create. create gets the Instance from that provider and passes it to the registry's
 * constructor. get always returns a lazily built client proxy that looks up the real registry from
 * the application context.
 */
package org.kie.kogito.trusty.service.common.handlers;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.WildcardTypeImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Any_Shared_AnnotationLiteral;
import javax.enterprise.inject.Instance;

public class ExplainerServiceHandlerRegistry_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Cached after the first proxy() call. It is volatile so that other threads see the stored
     * proxy.
     */
    private volatile ExplainerServiceHandlerRegistry_ClientProxy proxy;

    private final Supplier injectProviderSupplier1;

    private ExplainerServiceHandlerRegistry_ClientProxy proxy() {
        ExplainerServiceHandlerRegistry_ClientProxy proxy = this.proxy;
        // The proxy is built only on first use; after that the stored one is returned.
        if (proxy == null) {
            proxy = new ExplainerServiceHandlerRegistry_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public ExplainerServiceHandlerRegistry_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            Set requiredQualifiers = new HashSet();
            // Any matches beans whatever their other qualifiers are, so handlers that carry extra
            // qualifiers are included too.
            requiredQualifiers.add(Any.Literal.INSTANCE);
            Set injectionPointAnnotations = new HashSet();
            injectionPointAnnotations.add(new Any_Shared_AnnotationLiteral());
            // Parameter 0 of the registry's constructor that takes a single Instance is the
            // injection point given to the provider.
            Constructor constructor = Reflections.findConstructor(ExplainerServiceHandlerRegistry.class, new Class[] { Instance.class });
            Class instanceClass = Class.forName("javax.enterprise.inject.Instance", true, classLoader);
            Class handlerClass = Class.forName("org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandler", true, classLoader);
            // ExplainerServiceHandler<? extends Object, ? extends Object>
            Type handlerType = new ParameterizedTypeImpl(handlerClass,
                    new Type[] { WildcardTypeImpl.withUpperBound(Class.forName("java.lang.Object", true, classLoader)),
                            WildcardTypeImpl.withUpperBound(Class.forName("java.lang.Object", true, classLoader)) });
            // The provider resolves an Instance of ExplainerServiceHandler with two wildcard
            // arguments bounded by Object, so handlers of every result type and DTO type fit.
            InstanceProvider provider = new InstanceProvider(new ParameterizedTypeImpl(instanceClass, new Type[] { handlerType }), requiredQualifiers, this, injectionPointAnnotations,
                    constructor, 0);

            // The fixed supplier keeps one provider for all create calls.
            this.injectProviderSupplier1 = new FixedValueSupplier<>(provider);
            Set types = new HashSet();
            // Only the registry class and Object are exposed as bean types.
            types.add(Class.forName("org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry", true, classLoader));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            // Failures in class loading or constructor lookup pass through unchanged.
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "690ee3470d4372a669f769bbf02d127e5b9c0371";
    }

    public Object get() {
        return this;
    }

    public ExplainerServiceHandlerRegistry create(CreationalContext creationalContext) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object value = provider.get(childContext);
        // The value from the provider is cast to Instance before it reaches the registry's
        // constructor.
        return new ExplainerServiceHandlerRegistry((Instance) value);
    }

    public ExplainerServiceHandlerRegistry get(CreationalContext creationalContext) {
        // Hands out the shared proxy and ignores the creational context.
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ExplainerServiceHandlerRegistry.class;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            // Equality depends only on the identifier string.
            return obj instanceof InjectableBean ? "690ee3470d4372a669f769bbf02d127e5b9c0371".equals(((InjectableBean) obj).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        // Fixed for this bean class, which fits with equality based on the identifier.
        return -56543838;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
