/*
 * An explainability result that carries a list of saliencies on top of the common execution id and
 * status fields.
 */
package org.kie.kogito.trusty.storage.api.model;

import java.util.List;

import org.kie.kogito.explainability.api.SaliencyDto;

public class LIMEExplainabilityResult extends BaseExplainabilityResult {

    public List<SaliencyDto> saliencies;

    public LIMEExplainabilityResult(String executionId, ExplainabilityStatus status, String statusDetails, List<SaliencyDto> saliencies) {
        super(executionId, status, statusDetails);
        this.saliencies = saliencies;
    }
}
