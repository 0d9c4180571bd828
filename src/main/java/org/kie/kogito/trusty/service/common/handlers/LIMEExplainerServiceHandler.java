/*
 * Handles LIME explanation results. It claims LIMEExplainabilityResult, its DTO and their
 * subclasses, and converts a DTO into a result carrying the execution id, mapped status, status
 * details and saliencies. Results are stored in and read from the LIME map keyed by the id the
 * caller passes.
 */
package org.kie.kogito.trusty.service.common.handlers;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.explainability.api.LIMEExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.LIMEExplainabilityResult;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

@ApplicationScoped
public class LIMEExplainerServiceHandler extends BaseExplainerServiceHandler<LIMEExplainabilityResult, LIMEExplainabilityResultDto> {

    LIMEExplainerServiceHandler() {
        // needed by the client proxy
    }

    @Inject
    public LIMEExplainerServiceHandler(TrustyStorageService storageService) {
        super(storageService);
    }

    @Override
    public <T extends BaseExplainabilityResult> boolean supports(Class<T> type) {
        return LIMEExplainabilityResult.class.isAssignableFrom(type);
    }

    @Override
    public <T extends BaseExplainabilityResultDto> boolean supportsDto(Class<T> type) {
        return LIMEExplainabilityResultDto.class.isAssignableFrom(type);
    }

    @Override
    public LIMEExplainabilityResult explainabilityResultFrom(LIMEExplainabilityResultDto dto, Decision decision) {
        // decision is not read, and any status other than SUCCEEDED becomes FAILED.
        return new LIMEExplainabilityResult(dto.executionId, statusFrom(dto.status), dto.statusDetails, dto.saliencies);
    }

    /** The LIME result of the execution. */
    @Override
    public LIMEExplainabilityResult getExplainabilityResultById(String id) {
        // An absent result throws through found, and the saliencies endpoint then answers 404.
        return found(storageService.getLIMEResultStorage().get(id), id);
    }

    @Override
    public void storeExplainabilityResult(String id, LIMEExplainabilityResult result) {
        // Stored under the id argument rather than the executionId inside the result;
        // TrustyServiceImpl passes the execution id.
        storageService.getLIMEResultStorage().put(id, result);
    }
}
