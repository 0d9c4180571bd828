/*
 * Bounds are raw JSON nodes, so any JSON value type fits.
 */
package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.databind.JsonNode;

public class CounterfactualSearchDomainDto {

    public String name;

    public JsonNode lowerBound;

    public JsonNode upperBound;
}
