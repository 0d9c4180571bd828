/*
 * Exposes explanation endpoints under the same path root as DecisionsApiV1: the LIME saliencies of
 * an execution, and creating, listing and reading counterfactual requests. Each endpoint goes
 * through DecisionsApiV1.respond, so unknown executions, unknown requests and unsupported result
 * types answer 404. The details endpoint combines a request and its results in one response.
 */
package org.kie.kogito.trusty.service.common.api;

import static org.kie.kogito.trusty.service.common.api.DecisionsApiV1.respond;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.responses.CounterfactualResultsResponse;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityRequest;
import org.kie.kogito.trusty.storage.api.model.LIMEExplainabilityResult;

@Path("/executions/decisions")
public class ExplainabilityApiV1 {

    @Inject
    TrustyService trustyService;

    @GET
    @Path("/{executionId}/explanations/saliencies")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getSaliencies(@PathParam("executionId") String executionId) {
        // Asks the registry, through the service, for the LIME result keyed by execution id; if
        // none is stored, the handler's found throws and respond answers 404.
        return respond(() -> trustyService.getExplainabilityResultById(executionId, LIMEExplainabilityResult.class));
    }

    /** Requests counterfactuals for the goals and search domains of the body. */
    @POST
    @Path("/{executionId}/explanations/counterfactuals")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response requestCounterfactuals(@PathParam("executionId") String executionId, CounterfactualExplainabilityRequest request) {
        // Only goals and searchDomains are read from the body; any ids it carries are not passed
        // on, and the service makes a fresh counterfactual id. Missing lists get a 400 before any
        // lookup, while empty lists pass.
        if (request == null || request.goals == null || request.searchDomains == null) {
            return Response.status(Response.Status.BAD_REQUEST).entity("goals and searchDomains are required").build();
        }
        // Answers 200 with the stored request, including its new counterfactualId.
        return respond(() -> trustyService.requestCounterfactuals(executionId, request.goals, request.searchDomains));
    }

    @GET
    @Path("/{executionId}/explanations/counterfactuals")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getAllCounterfactualsRequests(@PathParam("executionId") String executionId) {
        return respond(() -> trustyService.getCounterfactualRequests(executionId));
    }

    @GET
    @Path("/{executionId}/explanations/counterfactuals/{counterfactualId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getCounterfactualDetails(@PathParam("executionId") String executionId, @PathParam("counterfactualId") String counterfactualId) {
        // The request is checked against the execution twice, once directly and once inside
        // getCounterfactualResults; a request of another execution answers 404.
        return respond(() -> new CounterfactualResultsResponse(trustyService.getCounterfactualRequest(executionId, counterfactualId),
                trustyService.getCounterfactualResults(executionId, counterfactualId)));
    }
}
