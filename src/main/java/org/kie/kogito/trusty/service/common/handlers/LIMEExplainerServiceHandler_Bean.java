/*
 * Tells the Arc container how to build the application-scoped LIME explainer service handler. The
 * supplier for its single dependency comes from the caller, and create uses it to get the
 * TrustyStorageService that is passed to the handler's constructor. The type set lets the handler
 * be injected as itself, as ExplainerServiceHandler or BaseExplainerServiceHandler parameterized
 * by the LIME result and its DTO, or as Object. get returns a client proxy that is built lazily
 * and then cached.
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

public class LIMEExplainerServiceHandler_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Set on the first proxy() call and reused after that. It is volatile so other threads can see
     * it.
     */
    private volatile LIMEExplainerServiceHandler_ClientProxy proxy;

    private final Supplier injectProviderSupplier1;

    private LIMEExplainerServiceHandler_ClientProxy proxy() {
        LIMEExplainerServiceHandler_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new LIMEExplainerServiceHandler_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    /**
     * The supplier must yield the provider of the storage service. It is stored as given and only
     * read in create.
     */
    public LIMEExplainerServiceHandler_Bean(Supplier injectProviderSupplier1) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            Set types = new HashSet();
            // Both generic views take LIMEExplainabilityResult first and
            // LIMEExplainabilityResultDto second, in that order.
            types.add(new ParameterizedTypeImpl(Class.forName("org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandler", true, classLoader),
                    new Type[] { Class.forName("org.kie.kogito.trusty.storage.api.model.LIMEExplainabilityResult", true, classLoader),
                            Class.forName("org.kie.kogito.explainability.api.LIMEExplainabilityResultDto", true, classLoader) }));
            types.add(Class.forName("org.kie.kogito.trusty.service.common.handlers.LIMEExplainerServiceHandler", true, classLoader));
            types.add(new ParameterizedTypeImpl(Class.forName("org.kie.kogito.trusty.service.common.handlers.BaseExplainerServiceHandler", true, classLoader),
                    new Type[] { Class.forName("org.kie.kogito.trusty.storage.api.model.LIMEExplainabilityResult", true, classLoader),
                            Class.forName("org.kie.kogito.explainability.api.LIMEExplainabilityResultDto", true, classLoader) }));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            // A failure to load any of the named classes ends construction with that throwable.
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "72cd499eafb2b6d9fb3af578cf5ae09cb6623436";
    }

    public Object get() {
        return this;
    }

    public LIMEExplainerServiceHandler create(CreationalContext creationalContext) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
        // Creates a child creational context under the given one for the dependency lookup.
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object value = provider.get(childContext);
        // The provider's value is cast to TrustyStorageService before the handler is constructed.
        return new LIMEExplainerServiceHandler((TrustyStorageService) value);
    }

    public LIMEExplainerServiceHandler get(CreationalContext creationalContext) {
        // Callers get the shared proxy, and the instance from create is reached only through it.
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return LIMEExplainerServiceHandler.class;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            // Equal when the other bean reports the same identifier.
            return obj instanceof InjectableBean ? "72cd499eafb2b6d9fb3af578cf5ae09cb6623436".equals(((InjectableBean) obj).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        // The hash is constant for this bean class.
        return 139542045;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
