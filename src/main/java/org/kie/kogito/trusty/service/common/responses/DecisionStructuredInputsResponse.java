/*
 * Holds a decision execution's named, typed input values, keeping the given list as is.
 */
package org.kie.kogito.trusty.service.common.responses;

import java.util.List;

import org.kie.kogito.explainability.api.NamedTypedValueDto;

public class DecisionStructuredInputsResponse {

    public List<NamedTypedValueDto> inputs;

    public DecisionStructuredInputsResponse(List<NamedTypedValueDto> inputs) {
        this.inputs = inputs;
    }
}
