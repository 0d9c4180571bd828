/*
 * Checks ExplainabilityApiV1's counterfactual endpoints against an in-memory storage holding
 * executions e1 and e2: a request is refused for a bad body or an unknown execution, and a
 * counterfactual is found only under the execution it was created for.
 */
package org.kie.kogito.trusty.service.common.api;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.service.common.TrustyServiceImpl;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityRequest;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ExplainabilityApiV1Test {

    @Test
    void counterfactualRequestsAreCheckedAgainstTheirExecution() {
        TrustyStorageService storage = new TrustyStorageService();
        for (String executionId : List.of("e1", "e2")) {
            storage.getDecisionsStorage().put(executionId, new Decision(executionId, 0, true, "loan", "bank", List.of(), List.of()));
        }
        ExplainabilityApiV1 api = new ExplainabilityApiV1();
        api.trustyService = new TrustyServiceImpl(false, new ExplainabilityRequestProducer(), storage, null);
        // A body with null fields and empty goal and domain lists is accepted, while the
        // default-constructed request below gets 400.
        CounterfactualExplainabilityRequest body = new CounterfactualExplainabilityRequest(null, null, List.of(), List.of());

        assertEquals(400, api.requestCounterfactuals("e1", new CounterfactualExplainabilityRequest()).getStatus());
        assertEquals(404, api.requestCounterfactuals("unknown", body).getStatus());
        String counterfactualId = ((CounterfactualExplainabilityRequest) api.requestCounterfactuals("e1", body).getEntity()).counterfactualId;

        assertEquals(200, api.getCounterfactualDetails("e1", counterfactualId).getStatus());
        // The counterfactual belongs to e1, so looking it up under e2 gives 404.
        assertEquals(404, api.getCounterfactualDetails("e2", counterfactualId).getStatus());
        assertEquals(404, api.getAllCounterfactualsRequests("unknown").getStatus());
        // e2 exists but has no counterfactuals, so it lists an empty list, while an unknown
        // execution gives 404.
        assertEquals(List.of(), api.getAllCounterfactualsRequests("e2").getEntity());
    }
}
