/*
 * Serves read-only REST views of one stored decision: its header, structured inputs, outcomes, a
 * single outcome, and the model definition it ran against. Every endpoint wraps its work in
 * respond. Any IllegalArgumentException thrown by a TrustyService lookup, or by the outcome search
 * here, therefore becomes a 404 with the message as plain text. The model endpoint makes two
 * lookups in order: the decision first, then the model by that decision's name and namespace.
 */
package org.kie.kogito.trusty.service.common.api;

import java.util.function.Supplier;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.responses.DecisionOutcomesResponse;
import org.kie.kogito.trusty.service.common.responses.DecisionStructuredInputsResponse;
import org.kie.kogito.trusty.service.common.responses.ExecutionHeaderResponse;
import org.kie.kogito.trusty.storage.api.model.Decision;

@Path("/executions/decisions")
public class DecisionsApiV1 {

    @Inject
    TrustyService trustyService;

    @GET
    @Path("/{executionId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getExecutionHeader(@PathParam("executionId") String executionId) {
        return respond(() -> ExecutionHeaderResponse.fromDecision(trustyService.getDecisionById(executionId)));
    }

    @GET
    @Path("/{executionId}/structuredInputs")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getStructuredInputs(@PathParam("executionId") String executionId) {
        return respond(() -> new DecisionStructuredInputsResponse(trustyService.getDecisionById(executionId).inputs));
    }

    @GET
    @Path("/{executionId}/outcomes")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getOutcomes(@PathParam("executionId") String executionId) {
        return respond(() -> {
            Decision decision = trustyService.getDecisionById(executionId);
            return new DecisionOutcomesResponse(ExecutionHeaderResponse.fromDecision(decision), decision.outcomes);
        });
    }

    /**
     * Outcome ids are compared with equals in list order, and the first match wins. No match
     * throws, which respond turns into a 404.
     */
    @GET
    @Path("/{executionId}/outcomes/{outcomeId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getOutcomeById(@PathParam("executionId") String executionId, @PathParam("outcomeId") String outcomeId) {
        return respond(() -> trustyService.getDecisionById(executionId).outcomes.stream()
                .filter(outcome -> outcomeId.equals(outcome.outcomeId))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Outcome " + outcomeId + " does not exist.")));
    }

    /**
     * The body is the stored definition string, sent as XML. A missing decision or a missing model
     * both answer 404 with their own "does not exist" message.
     */
    @GET
    @Path("/{executionId}/model")
    @Produces(MediaType.APPLICATION_XML)
    public Response getModel(@PathParam("executionId") String executionId) {
        return respond(() -> {
            Decision decision = trustyService.getDecisionById(executionId);
            return trustyService.getModelById(decision.executedModelName, decision.executedModelNamespace);
        });
    }

    /** 200 with the body, or 404 when the body names something unknown. */
    static Response respond(Supplier<Object> body) {
        // body.get() runs inside the try, so the lookups done lazily in each supplier are covered.
        // Only IllegalArgumentException is caught; any other exception propagates to the
        // framework.
        try {
            return Response.ok(body.get()).build();
        } catch (IllegalArgumentException e) {
            return Response.status(Response.Status.NOT_FOUND).entity(e.getMessage()).type(MediaType.TEXT_PLAIN).build();
        }
    }
}
