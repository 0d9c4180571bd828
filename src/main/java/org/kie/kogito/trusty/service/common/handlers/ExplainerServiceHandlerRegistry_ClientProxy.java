/*
 * Stands in for ExplainerServiceHandlerRegistry at injection points. Its three public methods and
 * toString resolve the application-scoped registry from the context kept at construction and
 * forward each call unchanged, type parameters included. A call runs the inherited code only while
 * bean is still null, which can happen only before the constructor has assigned it.
 */
package org.kie.kogito.trusty.service.common.handlers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;

public class ExplainerServiceHandlerRegistry_ClientProxy extends ExplainerServiceHandlerRegistry implements ClientProxy {
  private final ExplainerServiceHandlerRegistry_Bean bean;

  private final InjectableContext context;

  public ExplainerServiceHandlerRegistry_ClientProxy(ExplainerServiceHandlerRegistry_Bean bean) {
    this.bean = bean;
    // getScope is called on bean here, so a null bean fails construction.
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  /**
   * Resolved on every call and never cached, so each call is forwarded to the context's current
   * instance.
   */
  private ExplainerServiceHandlerRegistry delegate() {
    ExplainerServiceHandlerRegistry_Bean bean = this.bean;
    return (ExplainerServiceHandlerRegistry) ClientProxies.getApplicationScopedDelegate(context, bean);
  }

  /**
   * Returns the resolved registry, which is what a caller unwrapping the proxy receives.
   */
  @Override
  public Object arc_contextualInstance() {
    return delegate();
  }

  @Override
  public InjectableBean arc_bean() {
    return bean;
  }

  @Override
  public <R extends BaseExplainabilityResult, D extends BaseExplainabilityResultDto> R explainabilityResultFrom(D dto, Decision decision) {
    if (bean != null) {
      return delegate().explainabilityResultFrom(dto, decision);
    }
    return super.explainabilityResultFrom(dto, decision);
  }

  @Override
  public <R extends BaseExplainabilityResult> R getExplainabilityResultById(String executionId, Class<R> type) {
    if (bean != null) {
      return delegate().getExplainabilityResultById(executionId, type);
    }
    return super.getExplainabilityResultById(executionId, type);
  }

  @Override
  public <R extends BaseExplainabilityResult> void storeExplainabilityResult(String executionId, R result) {
    if (bean != null) {
      delegate().storeExplainabilityResult(executionId, result);
    } else {
      super.storeExplainabilityResult(executionId, result);
    }
  }

  @Override
  public String toString() {
    if (bean != null) {
      return delegate().toString();
    }
    return super.toString();
  }
}
