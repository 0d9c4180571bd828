/*
 * Describes to the Arc container how to build and hand out the application-scoped counterfactual
 * sliding-window results manager. The constructor builds an injection-point provider for the
 * manager's single int constructor argument, which comes from a config property, and records the
 * bean's types. create later asks that provider for the value and constructs the manager. Callers
 * of get receive one shared client proxy rather than the instance, and the proxy looks up the real
 * instance from the application context on each call.
 */
package org.kie.kogito.trusty.service.common.handlers;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class CounterfactualSlidingWindowExplainabilityResultsManager_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Built lazily by proxy() and reused for every get. It is volatile so that a proxy stored by
     * one thread is visible to other threads.
     */
    private volatile CounterfactualSlidingWindowExplainabilityResultsManager_ClientProxy proxy;

    private final Supplier injectProviderSupplier1;

    private CounterfactualSlidingWindowExplainabilityResultsManager_ClientProxy proxy() {
        CounterfactualSlidingWindowExplainabilityResultsManager_ClientProxy proxy = this.proxy;
        // Reads the field once into a local, so the null check and the return use the same
        // reference.
        if (proxy == null) {
            proxy = new CounterfactualSlidingWindowExplainabilityResultsManager_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    /**
     * The supplier is passed to the provider built below, which uses it together with the
     * constructor parameter described here.
     */
    public CounterfactualSlidingWindowExplainabilityResultsManager_Bean(Supplier currentInjectionPointSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            Set requiredQualifiers = new HashSet();
            // Both sets hold the same config-property qualifier naming the window-length key. The
            // first is what the resolved value must match, and the second is the annotations seen
            // on the parameter.
            requiredQualifiers.add(new ConfigProperty_Shared_AnnotationLiteral("10", "trusty.explainability.counterfactual.results.window.length"));
            Set injectionPointAnnotations = new HashSet();
            injectionPointAnnotations.add(new ConfigProperty_Shared_AnnotationLiteral("10", "trusty.explainability.counterfactual.results.window.length"));
            // Finds the manager's constructor that takes a primitive int; parameter 0 of it is the
            // injection point given to the provider.
            Constructor constructor = Reflections.findConstructor(CounterfactualSlidingWindowExplainabilityResultsManager.class, new Class[] { Integer.TYPE });
            Class injectionPointType = Integer.TYPE;
            CurrentInjectionPointProvider provider = new CurrentInjectionPointProvider(this, currentInjectionPointSupplier, injectionPointType, requiredQualifiers, injectionPointAnnotations, constructor, 0);

            // Wrapped in a fixed supplier, so every create call reads the same provider.
            this.injectProviderSupplier1 = new FixedValueSupplier<>(provider);
            Set types = new HashSet();
            // These are the types the bean can be injected as: its own class,
            // ExplainabilityResultsManager parameterized by the counterfactual result, and Object.
            types.add(Class.forName("org.kie.kogito.trusty.service.common.handlers.CounterfactualSlidingWindowExplainabilityResultsManager", true, classLoader));
            types.add(new ParameterizedTypeImpl(Class.forName("org.kie.kogito.trusty.service.common.handlers.ExplainabilityResultsManager", true, classLoader),
                    new Type[] { Class.forName("org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult", true, classLoader) }));
            types.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable thrown) {
            // Any failure, including a class that cannot be loaded, ends construction with the
            // original throwable.
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "928ff4632b264f98cd718be1a772133f6bb7d16e";
    }

    public Object get() {
        return this;
    }

    public CounterfactualSlidingWindowExplainabilityResultsManager create(CreationalContext creationalContext) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object value = provider.get(childContext);
        // The provider gives a boxed Integer, which is unboxed to feed the manager's int
        // constructor.
        return new CounterfactualSlidingWindowExplainabilityResultsManager(((Integer) value).intValue());
    }

    public CounterfactualSlidingWindowExplainabilityResultsManager get(CreationalContext creationalContext) {
        // Returns the proxy, not an instance from create, and ignores the creational context.
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return CounterfactualSlidingWindowExplainabilityResultsManager.class;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            // Two beans are equal when their identifiers match, even if they are distinct objects.
            return obj instanceof InjectableBean ? "928ff4632b264f98cd718be1a772133f6bb7d16e".equals(((InjectableBean) obj).getIdentifier())
                    : false;
        }
    }

    public int hashCode() {
        // Constant, so every instance of this bean class has the same hash, which fits with
        // equality based on the identifier.
        return 912334955;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
