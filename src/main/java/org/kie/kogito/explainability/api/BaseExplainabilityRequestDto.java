/*
 * Base of the explainability request messages. Jackson writes a type property and reads it back to
 * choose the subclass: lime or counterfactual.
 */
package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = LIMEExplainabilityRequestDto.class, name = "lime"),
        @JsonSubTypes.Type(value = CounterfactualExplainabilityRequestDto.class, name = "counterfactual")
})
public abstract class BaseExplainabilityRequestDto {

    public String executionId;

    protected BaseExplainabilityRequestDto(String executionId) {
        this.executionId = executionId;
    }
}
