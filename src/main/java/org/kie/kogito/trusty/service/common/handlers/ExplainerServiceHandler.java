/*
 * Contract for a handler of one kind of explanation; the registry selects handlers by asking
 * supports about result classes and supportsDto about DTO classes.
 */
package org.kie.kogito.trusty.service.common.handlers;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;

/** Converts and stores the results of one kind of explanation. */
public interface ExplainerServiceHandler<R extends BaseExplainabilityResult, D extends BaseExplainabilityResultDto> {

    <T extends BaseExplainabilityResult> boolean supports(Class<T> type);

    <T extends BaseExplainabilityResultDto> boolean supportsDto(Class<T> type);

    /**
     * Builds the stored result from an incoming DTO, with the execution's decision alongside;
     * neither shown handler reads the decision.
     */
    R explainabilityResultFrom(D dto, Decision decision);

    /**
     * What id means is up to the handler: the LIME handler uses the execution id, and the
     * counterfactual handler uses the solution id.
     */
    R getExplainabilityResultById(String id);

    void storeExplainabilityResult(String id, R result);
}
