/*
 * One outcome of a decision: its id, name, evaluation status and result, with the result kept as a
 * raw JSON tree.
 */
package org.kie.kogito.trusty.storage.api.model;

import com.fasterxml.jackson.databind.JsonNode;

public class DecisionOutcome {

    public String outcomeId;

    public String outcomeName;

    /**
     * TraceEventConsumer fills this from the traced output status and compares it with
     * "SUCCEEDED".
     */
    public String evaluationStatus;

    public JsonNode outcomeResult;

    public DecisionOutcome() {
    }

    public DecisionOutcome(String outcomeId, String outcomeName, String evaluationStatus, JsonNode outcomeResult) {
        this.outcomeId = outcomeId;
        this.outcomeName = outcomeName;
        this.evaluationStatus = evaluationStatus;
        this.outcomeResult = outcomeResult;
    }
}
