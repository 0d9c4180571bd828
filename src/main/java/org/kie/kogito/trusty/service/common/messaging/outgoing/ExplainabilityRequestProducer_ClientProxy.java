/*
 * Forwards every call on an ExplainabilityRequestProducer reference to the one application-scoped
 * instance held in the container's active context. As a result, sendEvent and getEventPublisher
 * from every injection point reach the same broadcast processor. A method falls back to its
 * inherited body only when no bean is attached.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.explainability.api.BaseExplainabilityRequestDto;
import org.reactivestreams.Publisher;

public class ExplainabilityRequestProducer_ClientProxy extends ExplainabilityRequestProducer implements ClientProxy {
  private final ExplainabilityRequestProducer_Bean bean;

  private final InjectableContext context;

  public ExplainabilityRequestProducer_ClientProxy(ExplainabilityRequestProducer_Bean bean) {
    this.bean = bean;
    // The context for the bean's scope is fetched once here, so the container must be running when
    // the proxy is built.
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  private ExplainabilityRequestProducer delegate() {
    ExplainabilityRequestProducer_Bean bean = this.bean;
    return (ExplainabilityRequestProducer) ClientProxies.getApplicationScopedDelegate(context, bean);
  }

  @Override
  public Object arc_contextualInstance() {
    return delegate();
  }

  @Override
  public InjectableBean arc_bean() {
    return bean;
  }

  @Override
  public void sendEvent(BaseExplainabilityRequestDto request) {
    // Because the proxy is a subclass, it gets its own eventSubject from the field initializer.
    // With a bean attached, though, sends go to the delegate's processor instead. bean is null
    // only while superclass constructors run.
    if (bean != null) {
      delegate().sendEvent(request);
    } else {
      super.sendEvent(request);
    }
  }

  @Override
  public Publisher<String> getEventPublisher() {
    if (bean != null) {
      // Returns the delegate's processor, the same one that sendEvent feeds.
      return delegate().getEventPublisher();
    }
    return super.getEventPublisher();
  }

  @Override
  public String toString() {
    if (bean != null) {
      return delegate().toString();
    }
    return super.toString();
  }
}
