/*
 * A name paired with a raw JSON value. The no-argument constructor lets Jackson create instances
 * and then fill the fields.
 */
package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.databind.JsonNode;

public class NamedTypedValueDto {

    public String name;

    public JsonNode value;

    public NamedTypedValueDto() {
    }

    public NamedTypedValueDto(String name, JsonNode value) {
        this.name = name;
        this.value = value;
    }
}
