/*
 * LIME request for one execution, carrying input and output values as named JSON values. The
 * execution id goes to the base class, and the lists are stored as passed.
 */
package org.kie.kogito.explainability.api;

import java.util.List;

public class LIMEExplainabilityRequestDto extends BaseExplainabilityRequestDto {

    public List<NamedTypedValueDto> inputs;

    public List<NamedTypedValueDto> outputs;

    public LIMEExplainabilityRequestDto(String executionId, List<NamedTypedValueDto> inputs, List<NamedTypedValueDto> outputs) {
        super(executionId);
        this.inputs = inputs;
        this.outputs = outputs;
    }
}
