/*
 * Calls ExecutionsApiV1.getExecutions directly on an in-memory storage seeded with three
 * executions, one day apart. The tests check time-range and id-prefix filtering, newest-first
 * order, paging with a total of all matches, and 400 answers for bad parameters.
 */
package org.kie.kogito.trusty.service.common.api;

import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.service.common.TrustyServiceImpl;
import org.kie.kogito.trusty.service.common.responses.ExecutionsResponse;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ExecutionsApiV1Test {

    private final ExecutionsApiV1 api = new ExecutionsApiV1();

    ExecutionsApiV1Test() {
        TrustyStorageService storage = new TrustyStorageService();
        // executions of 2021-01-01, 01-02, 01-03 at midnight UTC
        for (String executionId : List.of("a-1", "b-2", "a-3")) {
            // The digit after the dash gives the day: "b-2" yields 2 - 1 = 1, so its timestamp is
            // 1609459200000 + 86400000.
            long day = Long.parseLong(executionId.substring(2)) - 1;
            storage.getDecisionsStorage().put(executionId, new Decision(executionId, 1609459200000L + day * 86400000L, true, "loan", "bank",
                    List.of(), List.of()));
        }
        api.trustyService = new TrustyServiceImpl(false, null, storage, null);
    }

    @Test
    void executionsAreFilteredByRangeAndPrefixNewestFirst() {
        // An empty prefix matches all three executions, and the newest comes first.
        assertEquals(List.of("a-3", "b-2", "a-1"), ids(query(null, null, 100, 0, "")));
        assertEquals(List.of("a-3", "a-1"), ids(query(null, null, 100, 0, "a-")));
        // b-2's timestamp is exactly 2021-01-02T00:00:00Z, so the lower bound is inclusive; both Z
        // and +00:00 offsets are accepted.
        assertEquals(List.of("b-2"), ids(query("2021-01-02T00:00:00Z", "2021-01-02T23:59:59+00:00", 100, 0, "")));
    }

    @Test
    void pagesCountEveryMatch() {
        // With limit 1 and offset 1, total still counts all 3 matches, while the page holds only
        // the second newest, b-2.
        ExecutionsResponse page = (ExecutionsResponse) query(null, null, 1, 1, "").getEntity();
        assertEquals(3, page.total);
        assertEquals(List.of("b-2"), ids(query(null, null, 1, 1, "")));
        // An offset past the last match gives an empty page, not an error.
        assertEquals(List.of(), ids(query(null, null, 10, 5, "")));
    }

    @Test
    void badQueryValuesAreRefused() {
        assertEquals(400, query(null, null, -1, 0, "").getStatus());
        assertEquals(400, query(null, null, 10, -1, "").getStatus());
        // A from value that is not a timestamp is refused, and so is a to value that is a bare
        // date with no time or offset.
        assertEquals(400, query("yesterday", null, 10, 0, "").getStatus());
        assertEquals(400, query(null, "2021-01-02", 10, 0, "").getStatus());
    }

    private Response query(String from, String to, int limit, int offset, String prefix) {
        return api.getExecutions(from, to, limit, offset, prefix);
    }

    private static List<String> ids(Response response) {
        return ((ExecutionsResponse) response.getEntity()).headers.stream().map(header -> header.executionId).collect(Collectors.toList());
    }
}
