/*
 * Routes each call on an application-scoped LIMEExplainerServiceHandler to the instance held by
 * its context, so code that injects the handler holds this proxy instead of the instance itself.
 * The constructor captures the active context for the bean's scope once, and delegate() asks that
 * context for the instance on every call. Each overridden method passes its arguments and return
 * value through unchanged. When bean is still null, as during the superclass constructor before
 * the field is assigned, the inherited body runs on the proxy itself.
 */
package org.kie.kogito.trusty.service.common.handlers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.explainability.api.LIMEExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityStatus;
import org.kie.kogito.trusty.storage.api.model.LIMEExplainabilityResult;

public class LIMEExplainerServiceHandler_ClientProxy extends LIMEExplainerServiceHandler implements ClientProxy {
  private final LIMEExplainerServiceHandler_Bean bean;

  private final InjectableContext context;

  public LIMEExplainerServiceHandler_ClientProxy(LIMEExplainerServiceHandler_Bean bean) {
    this.bean = bean;
    // Captured once, so an active context for the bean's scope must exist when the proxy is built;
    // every later lookup reuses it.
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  /**
   * Nothing is cached here: each call looks the instance up again, so the proxy keeps no state of
   * its own beyond bean and context.
   */
  private LIMEExplainerServiceHandler delegate() {
    LIMEExplainerServiceHandler_Bean bean = this.bean;
    return (LIMEExplainerServiceHandler) ClientProxies.getApplicationScopedDelegate(context, bean);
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
  public java.lang.String toString() {
    if (bean != null) {
      // toString also goes to the instance, so logging the proxy prints the handler's own text.
      return delegate().toString();
    }
    return super.toString();
  }

  @Override
  public <T extends BaseExplainabilityResult> boolean supports(java.lang.Class<T> type) {
    if (bean != null) {
      return delegate().supports(type);
    }
    return super.supports(type);
  }

  @Override
  public <T extends BaseExplainabilityResultDto> boolean supportsDto(
      java.lang.Class<T> type) {
    if (bean != null) {
      return delegate().supportsDto(type);
    }
    return super.supportsDto(type);
  }

  @Override
  public ExplainabilityStatus statusFrom(
      org.kie.kogito.explainability.api.ExplainabilityStatus status) {
    if (bean != null) {
      return delegate().statusFrom(status);
    }
    return super.statusFrom(status);
  }
  @Override
  public LIMEExplainabilityResult getExplainabilityResultById(java.lang.String id) {
    if (bean != null) {
      return delegate().getExplainabilityResultById(id);
    }
    return super.getExplainabilityResultById(id);
  }

  @Override
  public LIMEExplainabilityResult explainabilityResultFrom(
      LIMEExplainabilityResultDto dto, Decision decision) {
    if (bean != null) {
      return delegate().explainabilityResultFrom(dto, decision);
    }
    return super.explainabilityResultFrom(dto, decision);
  }

  @Override
  public void storeExplainabilityResult(java.lang.String id,
      LIMEExplainabilityResult result) {
    if (bean != null) {
      delegate().storeExplainabilityResult(id, result);
    } else {
      super.storeExplainabilityResult(id, result);
    }
  }
}
