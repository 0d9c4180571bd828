/*
 * Jackson-bound shape of a trace. Its header carries the execution id, the start time and the
 * model's name and namespace, the same pair that storeModel and getModelById take. Input and
 * output values stay raw JsonNode, so any JSON type passes through unchanged.
 */
package org.kie.kogito.tracing.decision.event.trace;

import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;

/** The trace of one decision evaluation, as published on the decision tracing channel. */
public class TraceEvent {

    public Header header;

    public List<InputValue> inputs;

    public List<OutputValue> outputs;

    public static class Header {

        public String executionId;

        /** Epoch milliseconds. */
        public long startTimestamp;

        public ResourceId resourceId;
    }

    public static class ResourceId {

        public String modelName;

        public String modelNamespace;
    }

    public static class InputValue {

        public String name;

        public JsonNode value;
    }

    public static class OutputValue {

        public String id;

        public String name;

        /**
         * A plain string; no set of allowed values is enforced here.
         */
        public String status;

        public JsonNode value;
    }
}
