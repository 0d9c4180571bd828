/*
 * Stands in for the application-scoped counterfactual sliding-window manager wherever that manager
 * is injected. Each call to purge or toString looks up the real instance from the context captured
 * at construction and forwards the call to it. This lets the container decide when the instance is
 * created.
 */
package org.kie.kogito.trusty.service.common.handlers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;

public class CounterfactualSlidingWindowExplainabilityResultsManager_ClientProxy
        extends CounterfactualSlidingWindowExplainabilityResultsManager
        implements ClientProxy {

    private final CounterfactualSlidingWindowExplainabilityResultsManager_Bean bean;

    private final InjectableContext context;

    public CounterfactualSlidingWindowExplainabilityResultsManager_ClientProxy(CounterfactualSlidingWindowExplainabilityResultsManager_Bean bean) {
        this.bean = bean;
        // The active application-scoped context is fetched once and kept for every later lookup.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private CounterfactualSlidingWindowExplainabilityResultsManager delegate() {
        CounterfactualSlidingWindowExplainabilityResultsManager_Bean bean = this.bean;
        return (CounterfactualSlidingWindowExplainabilityResultsManager) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    public Object arc_contextualInstance() {
        return this.delegate();
    }

    public InjectableBean arc_bean() {
        return this.bean;
    }

    public void purge(String executionId, Storage<String, CounterfactualExplainabilityResult> delegate) {
        // bean is null only while the superclass constructor runs, before this constructor assigns
        // the field, so calls made at that time use the inherited code.
        if (this.bean != null) {
            this.delegate().purge(executionId, delegate);
        } else {
            super.purge(executionId, delegate);
        }
    }

    public String toString() {
        return this.bean != null ? this.delegate().toString() : super.toString();
    }
}
