/*
 * Shared base for explanation handlers: it holds the storage service, maps the API status to the
 * storage status, and supplies a null check that turns a missing result into
 * IllegalArgumentException.
 */
package org.kie.kogito.trusty.service.common.handlers;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityStatus;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

public abstract class BaseExplainerServiceHandler<R extends BaseExplainabilityResult, D extends BaseExplainabilityResultDto>
        implements ExplainerServiceHandler<R, D> {

    /**
     * Null after the no-argument constructor; only the storage constructor sets it.
     */
    protected TrustyStorageService storageService;

    protected BaseExplainerServiceHandler() {
        // needed by the client proxy
    }

    protected BaseExplainerServiceHandler(TrustyStorageService storageService) {
        this.storageService = storageService;
    }

    /**
     * Only SUCCEEDED maps to SUCCEEDED; every other status, null included, becomes FAILED.
     */
    public ExplainabilityStatus statusFrom(org.kie.kogito.explainability.api.ExplainabilityStatus status) {
        return status == org.kie.kogito.explainability.api.ExplainabilityStatus.SUCCEEDED ? ExplainabilityStatus.SUCCEEDED : ExplainabilityStatus.FAILED;
    }

    /**
     * The message names the id, for example "Explainability result for abc does not exist."
     */
    protected static <T> T found(T result, String id) {
        if (result == null) {
            throw new IllegalArgumentException("Explainability result for " + id + " does not exist.");
        }
        return result;
    }
}
