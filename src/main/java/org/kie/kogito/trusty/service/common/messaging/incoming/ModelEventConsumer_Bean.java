/*
 * Lets the ArC container manage ModelEventConsumer as an application-scoped bean: it lists the
 * bean types, builds instances and hands out one client proxy. Three dependencies, TrustyService,
 * ObjectMapper and StorageExceptionsProvider, are passed to the constructor in create(). After
 * that, the config-backed failOnAllExceptions flag inherited from BaseEventConsumer is written by
 * reflection. Callers of get(CreationalContext) receive the proxy, which looks up the actual
 * consumer in the application context on each call.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.literal.InjectLiteral;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;

public class ModelEventConsumer_Bean implements InjectableBean, Supplier {
  private final Set types;

  private volatile ModelEventConsumer_ClientProxy proxy;

  private final Supplier failOnAllExceptionsSupplier;

  private final Supplier trustyServiceSupplier;

  private final Supplier storageExceptionsProviderSupplier;

  private final Supplier objectMapperSupplier;

  public ModelEventConsumer_Bean(Supplier trustyServiceProvider,
      Supplier objectMapperProvider, Supplier storageExceptionsProviderProvider,
      Supplier currentInjectionPointSupplier) {
    // Checked exceptions from Class.forName or the field lookup are thrown on unchanged through
    // rethrow rather than wrapped.
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

      this.trustyServiceSupplier = trustyServiceProvider;
      this.objectMapperSupplier = objectMapperProvider;
      this.storageExceptionsProviderSupplier = storageExceptionsProviderProvider;

      // The flag is bound to trusty.messaging.nack_on_any_exception with default false; the second
      // set adds @Inject to mirror the field's own annotations.
      Set<Annotation> failOnAllExceptionsQualifiers = new HashSet<>();
      failOnAllExceptionsQualifiers.add(new ConfigProperty_Shared_AnnotationLiteral("false", "trusty.messaging.nack_on_any_exception"));
      Set<Annotation> failOnAllExceptionsInjectionQualifiers = new HashSet<>();
      failOnAllExceptionsInjectionQualifiers.add(new ConfigProperty_Shared_AnnotationLiteral("false", "trusty.messaging.nack_on_any_exception"));
      failOnAllExceptionsInjectionQualifiers.add(InjectLiteral.INSTANCE);
      Field failOnAllExceptionsField = Reflections.findField(BaseEventConsumer.class, "failOnAllExceptions");
      // The provider carries the bean, the injection-point supplier, the boolean type, both
      // qualifier sets and the inherited field, so the config value is resolved for exactly this
      // field.
      CurrentInjectionPointProvider failOnAllExceptionsProvider = new CurrentInjectionPointProvider<>(this, currentInjectionPointSupplier, boolean.class, failOnAllExceptionsQualifiers, failOnAllExceptionsInjectionQualifiers, failOnAllExceptionsField, -1);
      this.failOnAllExceptionsSupplier = new FixedValueSupplier<>(failOnAllExceptionsProvider);

      Set<Type> types = new HashSet<>();
      types.add(Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer", true, classLoader));
      types.add(Class.forName("java.lang.Object", true, classLoader));
      // Registered as BaseEventConsumer<ModelEvent> as well as its own class and Object, so an
      // injection point of that parameterized type finds this consumer and not one typed on
      // explainability results.
      types.add(new ParameterizedTypeImpl(Class.forName("org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer", true, classLoader), new Type[] {Class.forName("org.kie.kogito.tracing.decision.event.model.ModelEvent", true, classLoader)}));
      this.types = Collections.unmodifiableSet(types);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String getIdentifier() {
    return "87bc26cca917bdd58e7cd0c6d2287f576076307b";
  }

  @Override
  public Object get() {
    return this;
  }

  /**
   * Dependencies are fetched in the order the constructor takes them, each under a child
   * creational context tied to this consumer's creation.
   */
  @Override
  public ModelEventConsumer create(CreationalContext creationalContext) {
    try {
      InjectableReferenceProvider trustyServiceProvider = (InjectableReferenceProvider) trustyServiceSupplier.get();
      TrustyService trustyService = (TrustyService) trustyServiceProvider.get(CreationalContextImpl.child(trustyServiceProvider, creationalContext));
      InjectableReferenceProvider objectMapperProvider = (InjectableReferenceProvider) objectMapperSupplier.get();
      ObjectMapper objectMapper = (ObjectMapper) objectMapperProvider.get(CreationalContextImpl.child(objectMapperProvider, creationalContext));
      InjectableReferenceProvider storageExceptionsProviderProvider = (InjectableReferenceProvider) storageExceptionsProviderSupplier.get();
      StorageExceptionsProvider storageExceptionsProvider = (StorageExceptionsProvider) storageExceptionsProviderProvider.get(CreationalContextImpl.child(storageExceptionsProviderProvider, creationalContext));
      // The constructor runs before the flag is written, so it sees false regardless of
      // configuration.
      ModelEventConsumer instance = new ModelEventConsumer(trustyService, objectMapper, storageExceptionsProvider);
      try {
        InjectableReferenceProvider failOnAllExceptionsProvider = (InjectableReferenceProvider) failOnAllExceptionsSupplier.get();
        Object failOnAllExceptions = failOnAllExceptionsProvider.get(CreationalContextImpl.child(failOnAllExceptionsProvider, creationalContext));
        // the field is declared in BaseEventConsumer, so it is injected reflectively
        Reflections.writeField(BaseEventConsumer.class, "failOnAllExceptions", instance, failOnAllExceptions);
      } catch (RuntimeException e) {
        // Wraps only RuntimeExceptions from the write and names the field; the outer catch then
        // rethrows this as is.
        throw new RuntimeException("Error injecting boolean org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer.failOnAllExceptions", e);
      }
      return instance;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Hands out the proxy and never a new instance; create() is left to the context.
   */
  @Override
  public ModelEventConsumer get(CreationalContext creationalContext) {
    return proxy();
  }

  @Override
  public Set getTypes() {
    return types;
  }

  @Override
  public Class getScope() {
    return ApplicationScoped.class;
  }

  @Override
  public Class getBeanClass() {
    return ModelEventConsumer.class;
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) { return true; }
    if(obj == null) { return false; }
    // Identity is the identifier string alone, so any InjectableBean reporting the same identifier
    // compares equal.
    if(obj instanceof InjectableBean) { return getIdentifier().equals(((InjectableBean) obj).getIdentifier()); }
    return false;
  }

  @Override
  public int hashCode() {
    // Fixed value, consistent with equals because every instance of this class returns the same
    // identifier.
    return -1950063085;
  }

  /**
   * Without a lock, two threads may both see null and build a proxy; volatile makes the stored one
   * visible, and either proxy forwards the same way.
   */
  private ModelEventConsumer_ClientProxy proxy() {
    ModelEventConsumer_ClientProxy proxy = this.proxy;
    if (proxy == null) {
      proxy = new ModelEventConsumer_ClientProxy(this);
      this.proxy = proxy;
    }
    return proxy;
  }

  /**
   * The unchecked cast to T lets a checked throwable escape a method that declares none; the
   * declared return type only lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
