/*
 * Tells the Arc container how to build the application-scoped
 * CounterfactualExplainerServiceHandler and which types it may be injected as. The constructor
 * records the handler class, Object, and the generic ExplainerServiceHandler and
 * BaseExplainerServiceHandler, each parameterized over CounterfactualExplainabilityResult and
 * CounterfactualExplainabilityResultDto, so injection points that ask for those parameterized
 * types match this bean. get(CreationalContext) never builds the handler; it returns one shared
 * client proxy. That proxy later obtains the real handler from the application context, which
 * calls create, and create passes the storage service and the sliding-window results manager to
 * the handler's constructor.
 */
package org.kie.kogito.trusty.service.common.handlers;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.trusty.storage.common.TrustyStorageService;

public class CounterfactualExplainerServiceHandler_Bean
        implements InjectableBean,
        Supplier {

    /**
     * Four injectable types, two of them parameterized; read-only after construction.
     */
    private final Set types;
    /**
     * Built lazily by proxy(); volatile, so a proxy published by one thread is seen fully by
     * others.
     */
    private volatile CounterfactualExplainerServiceHandler_ClientProxy proxy;
    /**
     * Provides the TrustyStorageService reference, the handler's first constructor argument.
     */
    private final Supplier injectProviderSupplier1;
    /**
     * Provides the CounterfactualSlidingWindowExplainabilityResultsManager reference, the second
     * constructor argument.
     */
    private final Supplier injectProviderSupplier2;

    /**
     * Check-then-set without a lock: two racing threads may each build a proxy and one write wins,
     * but both proxies delegate through the same bean and context, so callers still reach one
     * handler.
     */
    private CounterfactualExplainerServiceHandler_ClientProxy proxy() {
        CounterfactualExplainerServiceHandler_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new CounterfactualExplainerServiceHandler_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    public CounterfactualExplainerServiceHandler_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            HashSet set = new HashSet();
            // Argument order must match the generic declaration: the storage result model first,
            // the DTO second.
            Type[] typeArguments = new Type[] {
                    Class.forName("org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult", true,
                            contextClassLoader),
                    Class.forName("org.kie.kogito.explainability.api.CounterfactualExplainabilityResultDto", true,
                            contextClassLoader) };
            Class typeClass = Class.forName("org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandler", true,
                    contextClassLoader);
            // ParameterizedTypeImpl pairs the raw handler interface with these arguments, so it
            // matches ExplainerServiceHandler<CounterfactualExplainabilityResult,
            // CounterfactualExplainabilityResultDto>.
            ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(typeClass, typeArguments);
            set.add(parameterizedType);
            typeClass = Class.forName("org.kie.kogito.trusty.service.common.handlers.CounterfactualExplainerServiceHandler",
                    true, contextClassLoader);
            set.add(typeClass);
            typeArguments = new Type[] {
                    Class.forName("org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult", true,
                            contextClassLoader),
                    Class.forName("org.kie.kogito.explainability.api.CounterfactualExplainabilityResultDto", true,
                            contextClassLoader) };
            // The base class gets the same two type arguments as the interface.
            typeClass = Class.forName("org.kie.kogito.trusty.service.common.handlers.BaseExplainerServiceHandler", true,
                    contextClassLoader);
            parameterizedType = new ParameterizedTypeImpl(typeClass, typeArguments);
            set.add(parameterizedType);
            typeClass = Class.forName("java.lang.Object", true, contextClassLoader);
            set.add(typeClass);
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "6524ce69911e173d5dc511cc2a506a9ebd412fc9";
    }

    @Override
    public Object get() {
        return this;
    }

    public CounterfactualExplainerServiceHandler create(CreationalContext context) {
        // Dependencies are resolved in constructor-argument order, storage first, each under its
        // own child of the caller's context.
        Object storageProvider = this.injectProviderSupplier1.get();
        CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) storageProvider, context);
        Object storageService = ((InjectableReferenceProvider) storageProvider).get(childContext);
        Object resultsManager = this.injectProviderSupplier2.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider) resultsManager, context);
        // resultsManager first holds the provider, then is overwritten with the resolved instance.
        resultsManager = ((InjectableReferenceProvider) resultsManager).get(childContext);
        // Constructor injection with no error wrapping, unlike field injection, so a provider
        // failure propagates as thrown.
        return new CounterfactualExplainerServiceHandler((TrustyStorageService) storageService,
                (CounterfactualSlidingWindowExplainabilityResultsManager) resultsManager);
    }

    @Override
    public CounterfactualExplainerServiceHandler get(CreationalContext context) {
        // The context argument is ignored; every call returns the same proxy, and the real handler
        // is not built here but on the first call that goes through the proxy.
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        // Application scope is why callers get a client proxy rather than the instance.
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return CounterfactualExplainerServiceHandler.class;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // Equality is decided by the identifier string alone.
                    return "6524ce69911e173d5dc511cc2a506a9ebd412fc9".equals(((InjectableBean) other).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A fixed hash shared by all instances of this class, in line with identifier-based
        // equality.
        return -1712576140;
    }

    // Rethrows any throwable without requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erased cast: the throwable, checked or not, leaves unchanged, and nothing is ever
        // returned.
        throw (T) thrown;
    }
}
