/*
 * Stands in for the application-scoped TraceEventConsumer wherever it is injected, and forwards
 * each call to the contextual instance that the container's application context holds. The active
 * context is looked up once at construction, and delegate() asks it for the instance on every
 * call. Each overridden method checks that a bean is attached before forwarding; without one, it
 * runs the inherited body on the proxy itself.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import com.fasterxml.jackson.core.type.TypeReference;

import io.cloudevents.CloudEvent;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.impl.Reflections;

import java.util.concurrent.CompletionStage;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.tracing.decision.event.trace.TraceEvent;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;

public class TraceEventConsumer_ClientProxy extends TraceEventConsumer implements ClientProxy {
  private final TraceEventConsumer_Bean bean;

  private final InjectableContext context;

  public TraceEventConsumer_ClientProxy(TraceEventConsumer_Bean bean) {
    this.bean = bean;
    // The container must already be running when the proxy is built, because the context for the
    // bean's scope is fetched here and cached for the proxy's lifetime.
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  /**
   * The instance is resolved through the cached context on each call instead of being stored in a
   * field.
   */
  private TraceEventConsumer delegate() {
    TraceEventConsumer_Bean bean = this.bean;
    return (TraceEventConsumer) ClientProxies.getApplicationScopedDelegate(context, bean);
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
  public CompletionStage<Void> handleMessage(Message<String> message) {
    // bean is null only while superclass constructors run, before this constructor assigns it;
    // only then does the proxy's own inherited code run.
    if (bean != null) {
      return delegate().handleMessage(message);
    }
    return super.handleMessage(message);
  }

  @Override
  public void internalHandleCloudEvent(CloudEvent cloudEvent, TraceEvent payload) {
    if (bean != null) {
      // The delegate's protected method can be called here because the proxy and the consumer
      // share a package.
      delegate().internalHandleCloudEvent(cloudEvent, payload);
    } else {
      super.internalHandleCloudEvent(cloudEvent, payload);
    }
  }

  @Override
  public void handleCloudEvent(CloudEvent cloudEvent) {
    if (bean != null) {
      // the inherited method cannot be called on the delegate directly, so it is invoked reflectively
      Reflections.invokeMethod(BaseEventConsumer.class, "handleCloudEvent", new Class[] {CloudEvent.class}, delegate(), new Object[] {cloudEvent});
    } else {
      super.handleCloudEvent(cloudEvent);
    }
  }

  @Override
  public TypeReference<TraceEvent> getEventType() {
    if (bean != null) {
      return delegate().getEventType();
    }
    return super.getEventType();
  }

  @Override
  public String toString() {
    if (bean != null) {
      // Reports the delegate, so logs show the real instance rather than the proxy.
      return delegate().toString();
    }
    return super.toString();
  }
}
