/*
 * Stands in for TrustyServiceImpl wherever it is injected. Each public service method, and
 * toString, resolves the current application-scoped instance through the container and forwards
 * the call with the same arguments. The container context is fetched once in the constructor from
 * the bean's scope, while the target instance is resolved again by delegate() on every call rather
 * than held. The proxy keeps only the bean and the context; its constructor sets none of the
 * inherited service fields.
 */
package org.kie.kogito.trusty.service.common;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.explainability.api.CounterfactualSearchDomainDto;
import org.kie.kogito.explainability.api.NamedTypedValueDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityRequest;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;

public class TrustyServiceImpl_ClientProxy extends TrustyServiceImpl implements ClientProxy {
  /**
   * Bean metadata handed in by the container; arc_bean also returns it.
   */
  private final TrustyServiceImpl_Bean bean;

  /**
   * Context of the bean's scope, captured once at construction.
   */
  private final InjectableContext context;

  /**
   * bean.getScope() is dereferenced here, so a null bean fails construction.
   */
  public TrustyServiceImpl_ClientProxy(TrustyServiceImpl_Bean bean) {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }

  /**
   * Resolves the application-scoped instance of bean from the context on every call; no forwarding
   * method caches the result.
   */
  private TrustyServiceImpl delegate() {
    TrustyServiceImpl_Bean bean = this.bean;
    return (TrustyServiceImpl) ClientProxies.getApplicationScopedDelegate(context, bean);
  }

  /**
   * Gives the resolved target instance, not the proxy itself.
   */
  @Override
  public Object arc_contextualInstance() {
    return delegate();
  }

  @Override
  public InjectableBean arc_bean() {
    return bean;
  }

  /**
   * Every forwarding method checks bean before delegating. bean is non-null once the constructor
   * has finished, so the super branch is reached only by a call made while the object is still
   * being built. That branch then runs the inherited code against this proxy's own unset fields.
   */
  @Override
  public java.util.List<Decision> getExecutionHeaders(java.time.OffsetDateTime from, java.time.OffsetDateTime to, String prefix) {
    if (bean != null) {
      return delegate().getExecutionHeaders(from, to, prefix);
    }
    return super.getExecutionHeaders(from, to, prefix);
  }

  @Override
  public void processDecision(String executionId, Decision decision) {
    if (bean != null) {
      delegate().processDecision(executionId, decision);
    } else {
      super.processDecision(executionId, decision);
    }
  }

  @Override
  public void storeDecision(String executionId, Decision decision) {
    if (bean != null) {
      delegate().storeDecision(executionId, decision);
    } else {
      super.storeDecision(executionId, decision);
    }
  }

  @Override
  public Decision getDecisionById(String executionId) {
    if (bean != null) {
      return delegate().getDecisionById(executionId);
    }
    return super.getDecisionById(executionId);
  }

  @Override
  public void storeModel(String modelName, String modelNamespace, String definition) {
    if (bean != null) {
      delegate().storeModel(modelName, modelNamespace, definition);
    } else {
      super.storeModel(modelName, modelNamespace, definition);
    }
  }

  @Override
  public String getModelById(String modelName, String modelNamespace) {
    if (bean != null) {
      return delegate().getModelById(modelName, modelNamespace);
    }
    return super.getModelById(modelName, modelNamespace);
  }

  @Override
  public void storeExplainabilityResult(String executionId, BaseExplainabilityResult result) {
    if (bean != null) {
      delegate().storeExplainabilityResult(executionId, result);
    } else {
      super.storeExplainabilityResult(executionId, result);
    }
  }

  @Override
  public <T extends BaseExplainabilityResult> T getExplainabilityResultById(String executionId, Class<T> type) {
    if (bean != null) {
      return delegate().getExplainabilityResultById(executionId, type);
    }
    return super.getExplainabilityResultById(executionId, type);
  }

  @Override
  public CounterfactualExplainabilityRequest requestCounterfactuals(String executionId, java.util.List<NamedTypedValueDto> goals,
      java.util.List<CounterfactualSearchDomainDto> searchDomains) {
    if (bean != null) {
      return delegate().requestCounterfactuals(executionId, goals, searchDomains);
    }
    return super.requestCounterfactuals(executionId, goals, searchDomains);
  }

  @Override
  public java.util.List<CounterfactualExplainabilityRequest> getCounterfactualRequests(String executionId) {
    if (bean != null) {
      return delegate().getCounterfactualRequests(executionId);
    }
    return super.getCounterfactualRequests(executionId);
  }

  @Override
  public CounterfactualExplainabilityRequest getCounterfactualRequest(String executionId, String counterfactualId) {
    if (bean != null) {
      return delegate().getCounterfactualRequest(executionId, counterfactualId);
    }
    return super.getCounterfactualRequest(executionId, counterfactualId);
  }

  @Override
  public java.util.List<CounterfactualExplainabilityResult> getCounterfactualResults(String executionId, String counterfactualId) {
    if (bean != null) {
      return delegate().getCounterfactualResults(executionId, counterfactualId);
    }
    return super.getCounterfactualResults(executionId, counterfactualId);
  }

  /**
   * toString is forwarded as well, so printing the proxy shows the target's text.
   */
  @Override
  public String toString() {
    if (bean != null) {
      return delegate().toString();
    }
    return super.toString();
  }
}
