/*
 * Tells the Arc container how to build and find the single DecisionsApiV1 resource instance. The
 * constructor resolves the bean types once through the thread's context class loader and records
 * Path as a stereotype. create builds a new instance and fills its trustyService field from the
 * provider that injectProviderSupplier1 hands out. get(CreationalContext) asks the active
 * Singleton context for the shared instance, and that context calls create when none exists yet.
 * Bean identity rests on a fixed identifier string, which equals compares against any other
 * InjectableBean.
 */
package org.kie.kogito.trusty.service.common.api;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

import org.kie.kogito.trusty.service.common.TrustyService;

public class DecisionsApiV1_Bean
        implements InjectableBean,
        Supplier {

    /**
     * Types the bean can be injected as, here Object and DecisionsApiV1; the set cannot be changed
     * after construction.
     */
    private final Set types;
    private final Set stereotypes;
    /**
     * Yields the reference provider for TrustyService; it is read on each create call, not in the
     * constructor.
     */
    private final Supplier injectProviderSupplier1;

    public DecisionsApiV1_Bean(Supplier injectProviderSupplier1) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            HashSet set = new HashSet();
            // Classes are loaded and initialized through the context class loader, and a failure
            // such as ClassNotFoundException leaves through rethrow unwrapped.
            Class typeClass = Class.forName("java.lang.Object", true, contextClassLoader);
            set.add(typeClass);
            typeClass = Class.forName("org.kie.kogito.trusty.service.common.api.DecisionsApiV1", true, contextClassLoader);
            set.add(typeClass);
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            // Path is kept as a stereotype, separate from the injectable types.
            set.add(Path.class);
            this.stereotypes = Collections.unmodifiableSet(set);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "dadec525a70f2b4bd02f5f9d50045ed01630c769";
    }

    @Override
    public Object get() {
        // The no-argument get returns the bean descriptor itself, not a DecisionsApiV1.
        return this;
    }

    public DecisionsApiV1 create(CreationalContext context) {
        try {
            // Field injection: the no-arg constructor runs before trustyService is assigned, so
            // the constructor cannot use that field.
            DecisionsApiV1 instance = new DecisionsApiV1();

            try {
                Object provider = this.injectProviderSupplier1.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
                instance.trustyService = (TrustyService) ((InjectableReferenceProvider) provider).get(childContext);
                return instance;
            } catch (RuntimeException e) {
                // Only a RuntimeException is wrapped with a message naming the injection point;
                // other throwables reach the outer catch and pass on unchanged.
                throw new RuntimeException(
                        "Error injecting org.kie.kogito.trusty.service.common.TrustyService org.kie.kogito.trusty.service.common.api.DecisionsApiV1.trustyService",
                        e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public DecisionsApiV1 get(CreationalContext context) {
        ArcContainer container = Arc.container();
        // The caller's context is not used; the Singleton context gets a fresh one bound to this
        // bean.
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        // No client proxy is involved, so callers receive the real shared DecisionsApiV1 object.
        return (DecisionsApiV1) container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getStereotypes() {
        return this.stereotypes;
    }

    public Class getBeanClass() {
        return DecisionsApiV1.class;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // Two bean objects count as equal when the other InjectableBean reports the
                    // same identifier.
                    return "dadec525a70f2b4bd02f5f9d50045ed01630c769".equals(((InjectableBean) other).getIdentifier());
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
        // A fixed value, so every instance of this bean class hashes alike, which keeps hashCode
        // in line with equals for them.
        return -176014643;
    }

    // Rethrows any throwable without requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so even a checked exception escapes as is; the RuntimeException
        // return type only lets callers write throw rethrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
