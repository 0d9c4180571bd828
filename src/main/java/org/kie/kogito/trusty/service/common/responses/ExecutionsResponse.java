/*
 * One page of execution headers, together with the total count and the limit and offset used to
 * select that page.
 */
package org.kie.kogito.trusty.service.common.responses;

import java.util.List;

public class ExecutionsResponse {

    public int total;

    public int limit;

    public int offset;

    public List<ExecutionHeaderResponse> headers;

    public ExecutionsResponse(int total, int limit, int offset, List<ExecutionHeaderResponse> headers) {
        this.total = total;
        this.limit = limit;
        this.offset = offset;
        this.headers = headers;
    }
}
