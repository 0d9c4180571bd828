/*
 * Handles counterfactual explanation results. It claims CounterfactualExplainabilityResult, its
 * DTO and their subclasses, and converts a DTO field by field with the status mapped to SUCCEEDED
 * or FAILED. Results are stored in the counterfactual result map keyed by solution id. After every
 * store, the execution id and the whole map go to the sliding-window manager to purge. Lookups
 * here are by solution id, whereas the LIME handler keys by execution id.
 */
package org.kie.kogito.trusty.service.common.handlers;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

@ApplicationScoped
public class CounterfactualExplainerServiceHandler
        extends BaseExplainerServiceHandler<CounterfactualExplainabilityResult, CounterfactualExplainabilityResultDto> {

    /**
     * Trims stored results after each store; the trimming policy lives in that class.
     */
    private CounterfactualSlidingWindowExplainabilityResultsManager explainabilityResultsManager;

    CounterfactualExplainerServiceHandler() {
        // needed by the client proxy
    }

    @Inject
    public CounterfactualExplainerServiceHandler(TrustyStorageService storageService,
            CounterfactualSlidingWindowExplainabilityResultsManager explainabilityResultsManager) {
        super(storageService);
        this.explainabilityResultsManager = explainabilityResultsManager;
    }

    @Override
    public <T extends BaseExplainabilityResult> boolean supports(Class<T> type) {
        return CounterfactualExplainabilityResult.class.isAssignableFrom(type);
    }

    @Override
    public <T extends BaseExplainabilityResultDto> boolean supportsDto(Class<T> type) {
        return CounterfactualExplainabilityResultDto.class.isAssignableFrom(type);
    }

    @Override
    public CounterfactualExplainabilityResult explainabilityResultFrom(CounterfactualExplainabilityResultDto dto, Decision decision) {
        return new CounterfactualExplainabilityResult(dto.executionId, dto.counterfactualId, dto.solutionId, statusFrom(dto.status),
                dto.statusDetails, dto.inputs, dto.outputs);
    }

    /** The counterfactual result with that solution id. */
    @Override
    public CounterfactualExplainabilityResult getExplainabilityResultById(String id) {
        // A missing id throws through found, which the REST layer answers with 404.
        return found(storageService.getCounterfactualResultStorage().get(id), id);
    }

    /** Stores the result under its solution id, then purges the execution's older results. */
    @Override
    public void storeExplainabilityResult(String id, CounterfactualExplainabilityResult result) {
        // The id parameter is not the key: the result goes in under result.solutionId, so results
        // of one request with different solution ids are all kept until purged.
        storageService.getCounterfactualResultStorage().put(result.solutionId, result);
        // The purge runs after the put, so the new result is already in the map it trims.
        explainabilityResultsManager.purge(id, storageService.getCounterfactualResultStorage());
    }
}
