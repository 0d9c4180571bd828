/*
 * Registers TrustyServiceImpl with the Quarkus ArC container as an application-scoped bean exposed
 * under TrustyService, TrustyServiceImpl and Object. The constructor wires one supplier per
 * constructor dependency, and builds the supplier for the Boolean itself from the injection point
 * for the trusty.explainability.enabled config property. create resolves the four dependencies and
 * calls the real constructor. get hands out a single client proxy instead of the instance. Bean
 * equality and hashing rest only on a fixed identifier string.
 */
package org.kie.kogito.trusty.service.common;

public class TrustyServiceImpl_Bean
        implements
        io.quarkus.arc.InjectableBean<org.kie.kogito.trusty.service.common.TrustyServiceImpl>,
        java.util.function.Supplier {

  /**
   * Client proxy cached for this bean; volatile so a proxy built on one thread is seen fully built
   * by others.
   */
  private volatile org.kie.kogito.trusty.service.common.TrustyServiceImpl_ClientProxy proxy;


  private org.kie.kogito.trusty.service.common.TrustyServiceImpl_ClientProxy proxy() {
    // Reads the field once into a local so the null check and the returned value refer to the same
    // proxy. If two threads both see null, each builds a proxy and the later write stays in the
    // field.
    org.kie.kogito.trusty.service.common.TrustyServiceImpl_ClientProxy proxy = this.proxy;
    if (proxy == null) {
      proxy = new org.kie.kogito.trusty.service.common.TrustyServiceImpl_ClientProxy(this);
      this.proxy = proxy;
    }
    return proxy;
  }


  /**
   * Supplies the explainabilityEnabled argument, resolved from the current injection point rather
   * than passed in by the caller.
   */
  private final java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<java.lang.Boolean>> booleanProviderSupplier;

  private final java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer>> explainabilityRequestProducerSupplier;

  private final java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.storage.common.TrustyStorageService>> trustyStorageServiceSupplier;

  private final java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry>> explainerServiceHandlerRegistrySupplier;

  public TrustyServiceImpl_Bean(
      java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<java.lang.Object>> currentInjectionPointSupplier,
      java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer>> explainabilityRequestProducerSupplier,
      java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.storage.common.TrustyStorageService>> trustyStorageServiceSupplier,
      java.util.function.Supplier<io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry>> explainerServiceHandlerRegistrySupplier) {
    try {
      java.lang.ClassLoader classLoader = java.lang.Thread.currentThread().getContextClassLoader();
      java.util.HashSet<java.lang.annotation.Annotation> qualifiers_0 = new java.util.HashSet<>();
      // Both qualifier sets hold the same ConfigProperty literal naming
      // trusty.explainability.enabled, so the Boolean is matched by that property name.
      qualifiers_0.add(new org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "trusty.explainability.enabled"));
      java.util.HashSet<java.lang.annotation.Annotation> qualifiers_1 = new java.util.HashSet<>();
      qualifiers_1.add(new org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "trusty.explainability.enabled"));
      // Looks up the TrustyServiceImpl constructor by its exact parameter list; the order here
      // must match the order of arguments in create.
      java.lang.reflect.Constructor<?> constructor = io.quarkus.arc.impl.Reflections.findConstructor(org.kie.kogito.trusty.service.common.TrustyServiceImpl.class, new java.lang.Class[] {java.lang.Boolean.class,org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer.class,org.kie.kogito.trusty.storage.common.TrustyStorageService.class,org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry.class});
      // Index 0 marks the Boolean as the constructor's first parameter, matching the lookup above;
      // FixedValueSupplier returns the same provider on every get.
      this.booleanProviderSupplier = new io.quarkus.arc.impl.FixedValueSupplier<io.quarkus.arc.InjectableReferenceProvider<java.lang.Boolean>>(
          new io.quarkus.arc.impl.CurrentInjectionPointProvider(
              this,
              currentInjectionPointSupplier,
              java.lang.Class.forName("java.lang.Boolean", true, classLoader),
              qualifiers_0,
              qualifiers_1,
              constructor,
              0));
      this.explainabilityRequestProducerSupplier = explainabilityRequestProducerSupplier;
      this.trustyStorageServiceSupplier = trustyStorageServiceSupplier;
      this.explainerServiceHandlerRegistrySupplier = explainerServiceHandlerRegistrySupplier;
      // Bean types this bean can be injected as; the set is wrapped unmodifiable so getTypes
      // callers cannot alter it.
      java.util.HashSet<java.lang.reflect.Type> types = new java.util.HashSet<>();
      types.add(java.lang.Class.forName("org.kie.kogito.trusty.service.common.TrustyService", true, classLoader));
      types.add(java.lang.Class.forName("org.kie.kogito.trusty.service.common.TrustyServiceImpl", true, classLoader));
      types.add(java.lang.Class.forName("java.lang.Object", true, classLoader));
      this.types = java.util.Collections.unmodifiableSet(types);
    } catch (java.lang.Throwable thrown) {
      // Wraps nothing: ClassNotFoundException and any other failure leave the constructor
      // unchanged. Writing it as a throw statement tells the compiler the block never completes,
      // so the final fields need no assignment on this path.
      throw rethrow(thrown);
    }
  }

  @Override
  public java.lang.String getIdentifier() {
    // Same string that equals compares against, so two beans with this identifier count as equal.
    return "9f6ed010bcb37969588c08caa4f8349344ec51cb";
  }

  @Override
  public java.lang.Object get() {
    // As a Supplier, returns the bean itself rather than an instance of the service.
    return this;
  }

  @Override
  public org.kie.kogito.trusty.service.common.TrustyServiceImpl create(
      javax.enterprise.context.spi.CreationalContext creationalContext) {
    // Each dependency gets a child creational context under the caller's, so dependent objects
    // created for it are tied to this bean instance's lifecycle.
    io.quarkus.arc.InjectableReferenceProvider<java.lang.Boolean> boolean_InjectableReferenceProvider = this.booleanProviderSupplier.get();
    java.lang.Boolean explainabilityEnabled = boolean_InjectableReferenceProvider
        .get(io.quarkus.arc.impl.CreationalContextImpl.child(boolean_InjectableReferenceProvider, creationalContext));
    io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer> explainabilityRequestProducer_InjectableReferenceProvider = this.explainabilityRequestProducerSupplier
        .get();
    org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer explainabilityRequestProducer = explainabilityRequestProducer_InjectableReferenceProvider
        .get(io.quarkus.arc.impl.CreationalContextImpl.child(explainabilityRequestProducer_InjectableReferenceProvider, creationalContext));
    io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.storage.common.TrustyStorageService> trustyStorageService_InjectableReferenceProvider = this.trustyStorageServiceSupplier
        .get();
    org.kie.kogito.trusty.storage.common.TrustyStorageService trustyStorageService = trustyStorageService_InjectableReferenceProvider
        .get(io.quarkus.arc.impl.CreationalContextImpl.child(trustyStorageService_InjectableReferenceProvider, creationalContext));
    io.quarkus.arc.InjectableReferenceProvider<org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry> explainerServiceHandlerRegistry_InjectableReferenceProvider = this.explainerServiceHandlerRegistrySupplier
        .get();
    org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry explainerServiceHandlerRegistry = explainerServiceHandlerRegistry_InjectableReferenceProvider
        .get(io.quarkus.arc.impl.CreationalContextImpl.child(explainerServiceHandlerRegistry_InjectableReferenceProvider, creationalContext));
    // Arguments are passed in the order found by the constructor lookup: flag, producer, storage,
    // handler registry.
    org.kie.kogito.trusty.service.common.TrustyServiceImpl instance = new org.kie.kogito.trusty.service.common.TrustyServiceImpl(explainabilityEnabled,
        explainabilityRequestProducer,
        trustyStorageService,
        explainerServiceHandlerRegistry);
    return instance;
  }

  @Override
  public org.kie.kogito.trusty.service.common.TrustyServiceImpl get(
      javax.enterprise.context.spi.CreationalContext creationalContext) {
    // Always returns the proxy rather than calling create; for an application-scoped bean, calls
    // on the proxy reach the one contextual instance.
    return proxy();
  }

  @Override
  public Class<? extends java.lang.annotation.Annotation> getScope() {
    // ApplicationScoped is a normal scope, so clients hold the proxy from get rather than the
    // instance from create.
    return javax.enterprise.context.ApplicationScoped.class;
  }

  @Override
  public java.util.Set<java.lang.reflect.Type> getTypes() {
    return types;
  }

  @Override
  public Class<?> getBeanClass() {
    return org.kie.kogito.trusty.service.common.TrustyServiceImpl.class;
  }

  private final java.util.Set<java.lang.reflect.Type> types;

  @java.lang.Override
  public boolean equals(java.lang.Object obj) {
    // Any InjectableBean whose identifier equals this one's is equal, even if it is a different
    // class; null and non-bean objects are not.
    if (this == obj) {
      return true;
    }
    if (obj != null) {
      if (obj instanceof io.quarkus.arc.InjectableBean) {
        return "9f6ed010bcb37969588c08caa4f8349344ec51cb".equals(((io.quarkus.arc.InjectableBean) obj).getIdentifier());
      }
      return false;
    }
    return false;
  }

  @java.lang.Override
  public int hashCode() {
    // A constant keeps hashCode consistent with equals, since equality rests only on the fixed
    // identifier.
    return -1599010645;
  }

  // Rethrows any throwable, including checked ones, without declaring it
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable passes through unchanged; at the
    // call site T is inferred as RuntimeException, and the declared return value is never
    // produced.
    throw (T) thrown;
  }
}
