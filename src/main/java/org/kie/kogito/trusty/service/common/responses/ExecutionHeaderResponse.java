/*
 * Summarizes one decision execution for a response; fromDecision fills every field except
 * executionType from a Decision.
 */
package org.kie.kogito.trusty.service.common.responses;

import java.time.Instant;
import java.time.ZoneOffset;

import org.kie.kogito.trusty.storage.api.model.Decision;

public class ExecutionHeaderResponse {

    public String executionId;

    /** ISO-8601 date-time. */
    public String executionDate;

    public boolean hasSucceeded;

    public String executedModelName;

    public String executedModelNamespace;

    /**
     * Every header carries the fixed type DECISION, and fromDecision leaves it unchanged.
     */
    public String executionType = "DECISION";

    public static ExecutionHeaderResponse fromDecision(Decision decision) {
        ExecutionHeaderResponse header = new ExecutionHeaderResponse();
        header.executionId = decision.executionId;
        // Epoch milliseconds become a UTC date-time string; for example, 0 gives
        // "1970-01-01T00:00Z", since zero seconds are left out.
        header.executionDate = Instant.ofEpochMilli(decision.executionTimestamp).atOffset(ZoneOffset.UTC).toString();
        header.hasSucceeded = decision.hasSucceeded;
        header.executedModelName = decision.executedModelName;
        header.executedModelNamespace = decision.executedModelNamespace;
        return header;
    }
}
