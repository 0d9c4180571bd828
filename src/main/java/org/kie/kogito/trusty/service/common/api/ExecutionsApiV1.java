/*
 * Lists stored executions as pages of headers. Negative paging values are rejected first, then the
 * dates are parsed and passed with the search prefix to TrustyService.getExecutionHeaders. The
 * already sorted list is paged here with skip and limit. The response carries the full match count
 * along with limit, offset and the page.
 */
package org.kie.kogito.trusty.service.common.api;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.responses.ExecutionHeaderResponse;
import org.kie.kogito.trusty.service.common.responses.ExecutionsResponse;
import org.kie.kogito.trusty.storage.api.model.Decision;

@Path("/executions")
public class ExecutionsApiV1 {

    @Inject
    TrustyService trustyService;

    /** The stored executions, newest first; from and to are ISO-8601 date-times, search an execution id prefix. */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response getExecutions(@QueryParam("from") String from, @QueryParam("to") String to,
            @DefaultValue("100") @QueryParam("limit") int limit, @DefaultValue("0") @QueryParam("offset") int offset,
            @DefaultValue("") @QueryParam("search") String prefix) {
        // Zero is allowed for both; a limit of 0 gives an empty page that still reports the total
        // count.
        if (limit < 0 || offset < 0) {
            return Response.status(Response.Status.BAD_REQUEST).entity("limit and offset must not be negative").build();
        }
        List<Decision> decisions;
        // Dates are parsed in the argument list, so a bad date fails before the service is called.
        try {
            decisions = trustyService.getExecutionHeaders(parseDate(from), parseDate(to), prefix);
        } catch (DateTimeParseException e) {
            return Response.status(Response.Status.BAD_REQUEST).entity("from and to must be ISO-8601 date-times").build();
        }
        // Example: with 250 matches, offset 200 and limit 100, skip leaves 50, so the page holds
        // the 201st to 250th items and the total reported is still 250.
        List<ExecutionHeaderResponse> headers = decisions.stream().skip(offset).limit(limit)
                .map(ExecutionHeaderResponse::fromDecision)
                .collect(Collectors.toList());
        return Response.ok(new ExecutionsResponse(decisions.size(), limit, offset, headers)).build();
    }

    /**
     * A missing parameter means no bound. OffsetDateTime.parse requires an offset, so a date-time
     * without one throws DateTimeParseException and the caller answers 400.
     */
    private static OffsetDateTime parseDate(String date) {
        return date == null ? null : OffsetDateTime.parse(date);
    }
}
