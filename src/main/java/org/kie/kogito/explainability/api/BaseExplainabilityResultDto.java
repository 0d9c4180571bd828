/*
 * Jackson reads the "type" property to choose the subclass: "lime" gives
 * LIMEExplainabilityResultDto and "counterfactual" gives CounterfactualExplainabilityResultDto.
 * Serialization writes the same name back.
 */
package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = LIMEExplainabilityResultDto.class, name = "lime"),
        @JsonSubTypes.Type(value = CounterfactualExplainabilityResultDto.class, name = "counterfactual")
})
public abstract class BaseExplainabilityResultDto {

    public String executionId;

    public ExplainabilityStatus status;

    public String statusDetails;
}
