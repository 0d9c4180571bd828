/*
 * Stands in for the application-scoped CounterfactualExplainerServiceHandler wherever it is
 * injected, forwarding each overridden method to the current contextual instance. The constructor
 * captures the bean and the active context for its scope once. delegate() then asks ClientProxies
 * for the application-scoped instance on every call, so the real handler is created lazily on
 * first use. Each method tests bean first: while the superclass constructor runs, bean is still
 * null, so calls made during that time fall back to the inherited code instead of delegating.
 */
package org.kie.kogito.trusty.service.common.handlers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityStatus;

public class CounterfactualExplainerServiceHandler_ClientProxy extends CounterfactualExplainerServiceHandler
        implements ClientProxy {

    private final CounterfactualExplainerServiceHandler_Bean bean;
    /**
     * Looked up when the proxy is built, so the application context must already be active when
     * the bean's proxy() first runs.
     */
    private final InjectableContext context;

    public CounterfactualExplainerServiceHandler_ClientProxy(CounterfactualExplainerServiceHandler_Bean bean) {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private CounterfactualExplainerServiceHandler delegate() {
        CounterfactualExplainerServiceHandler_Bean bean = this.bean;
        // Nothing is cached here; each call goes back to the context, which returns the existing
        // handler or creates it.
        return (CounterfactualExplainerServiceHandler) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        // Returns the real handler behind the proxy, creating it if needed.
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    /**
     * Only overridden methods are forwarded; a handler method without an override here would run
     * on the proxy object's own state, not on the contextual instance.
     */
    @Override
    public void storeExplainabilityResult(String id,
            CounterfactualExplainabilityResult result) {
        if (this.bean != null) {
            delegate().storeExplainabilityResult(id, result);
        } else {
            super.storeExplainabilityResult(id, result);
        }
    }

    @Override
    public String toString() {
        if (this.bean != null) {
            // toString is forwarded as well, so printing the proxy shows the delegate's text.
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public <T extends BaseExplainabilityResult> boolean supports(
            Class<T> type) {
        if (this.bean != null) {
            // The Class argument is passed straight through, so the answer depends only on the
            // real handler.
            return delegate().supports(type);
        } else {
            return super.supports(type);
        }
    }

    @Override
    public <T extends BaseExplainabilityResultDto> boolean supportsDto(Class<T> type) {
        if (this.bean != null) {
            return delegate().supportsDto(type);
        } else {
            return super.supportsDto(type);
        }
    }

    @Override
    public CounterfactualExplainabilityResult getExplainabilityResultById(String id) {
        if (this.bean != null) {
            return delegate().getExplainabilityResultById(id);
        } else {
            return super.getExplainabilityResultById(id);
        }
    }

    @Override
    public ExplainabilityStatus statusFrom(
            org.kie.kogito.explainability.api.ExplainabilityStatus status) {
        if (this.bean != null) {
            return delegate().statusFrom(status);
        } else {
            return super.statusFrom(status);
        }
    }
    @Override
    public CounterfactualExplainabilityResult explainabilityResultFrom(
            CounterfactualExplainabilityResultDto resultDto, Decision decision) {
        if (this.bean != null) {
            // Both arguments reach the delegate unchanged, and its
            // CounterfactualExplainabilityResult is returned as is.
            return delegate().explainabilityResultFrom(resultDto, decision);
        } else {
            return super.explainabilityResultFrom(resultDto, decision);
        }
    }
}
