/*
 * Forwards every call on ExplainabilityResultConsumer to the application-scoped instance found
 * through delegate(), so message handling runs on the container-managed consumer with its injected
 * dependencies and config flag. The context is taken once in the constructor, while the instance
 * is fetched again on each call. When bean is null, as during the superclass constructor, the
 * inherited body runs on the proxy instead.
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
import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;

public class ExplainabilityResultConsumer_ClientProxy extends ExplainabilityResultConsumer implements ClientProxy {
  private final ExplainabilityResultConsumer_Bean bean;

  private final InjectableContext context;

  public ExplainabilityResultConsumer_ClientProxy(ExplainabilityResultConsumer_Bean bean) {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  /**
   * No caching: a fresh lookup per call means the proxy holds no reference to the consumer.
   */
  private ExplainabilityResultConsumer delegate() {
    ExplainabilityResultConsumer_Bean bean = this.bean;
    return (ExplainabilityResultConsumer) ClientProxies.getApplicationScopedDelegate(context, bean);
  }

  @Override
  public Object arc_contextualInstance() {
    return delegate();
  }

  @Override
  public InjectableBean arc_bean() {
    return bean;
  }

  /**
   * The delegate's stage is returned as is, so completion and failure of message handling come
   * entirely from the real consumer.
   */
  @Override
  public CompletionStage<Void> handleMessage(
      Message<java.lang.String> message) {
    // bean is final and set in the constructor, so it is null only while the superclass
    // constructor runs; after that every call goes to delegate().
    if (bean != null) {
      return delegate().handleMessage(message);
    }
    return super.handleMessage(message);
  }

  @Override
  public Decision getDecisionById(java.lang.String id) {
    if (bean != null) {
      return delegate().getDecisionById(id);
    }
    return super.getDecisionById(id);
  }

  @Override
  public void internalHandleCloudEvent(CloudEvent cloudEvent,
      BaseExplainabilityResultDto dto) {
    if (bean != null) {
      delegate().internalHandleCloudEvent(cloudEvent, dto);
    } else {
      super.internalHandleCloudEvent(cloudEvent, dto);
    }
  }

  @Override
  public java.lang.String toString() {
    if (bean != null) {
      return delegate().toString();
    }
    return super.toString();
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

  /**
   * Generic over the DTO type, but the proxy does no type check; whatever dto is passed goes
   * straight to the delegate.
   */
  @Override
  public <T extends BaseExplainabilityResultDto> BaseExplainabilityResult explainabilityResultFrom(
      T dto, Decision decision) {
    if (bean != null) {
      return delegate().explainabilityResultFrom(dto, decision);
    }
    return super.explainabilityResultFrom(dto, decision);
  }

  @Override
  public TypeReference<BaseExplainabilityResultDto> getEventType() {
    if (bean != null) {
      return delegate().getEventType();
    }
    return super.getEventType();
  }
}
