/*
 * Starts the whole application once for the class, on a free port and with its messaging channels
 * switched to memory. Tests push CloudEvents into the incoming channel sources and poll the HTTP
 * endpoints until the effect shows. Outgoing explainability requests are read back from the
 * in-memory sink. All tests share the static application, connector and port, and each test uses a
 * UUID-based execution id, so their data in the shared storage does not collide.
 */
package org.kie.kogito.trusty.service.common;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.runner.ApplicationImpl;
import io.smallrye.reactive.messaging.connectors.InMemoryConnector;
import io.smallrye.reactive.messaging.connectors.InMemorySink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Boots the application once, its channels in memory, and drives each endpoint and channel as a client does. */
class TrustyServiceApplicationTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * One JDK HTTP client shared by every request the tests make.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private static ApplicationImpl application;

    /**
     * Taken from the container after start: its sources feed the incoming channels and its sink
     * records the outgoing ones.
     */
    private static InMemoryConnector connector;

    private static int port;

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 makes the OS pick a free port; the socket closes at once so the
        // application can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // System properties are set before start so the application's configuration sees them.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        // A window of two counterfactual results per request, which the counterfactual test relies
        // on when it sends three results and expects only the newest two back.
        System.setProperty("trusty.explainability.counterfactual.results.window.length", "2");
        // Channels must be switched to memory before the application starts.
        InMemoryConnector.switchIncomingChannelsToInMemory("kogito-tracing-decision", "kogito-tracing-model", "trusty-explainability-result");
        InMemoryConnector.switchOutgoingChannelsToInMemory("trusty-explainability-request");
        application = new ApplicationImpl();
        application.start(new String[0]);
        // Looks up the connector bean by class name and gets its instance with no creational
        // context.
        connector = (InMemoryConnector) Arc.container().bean(InMemoryConnector.class.getName()).get(null);
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    @Test
    void healthEndpointsAreUp() throws Exception {
        for (String path : List.of("/q/health", "/q/health/live", "/q/health/ready", "/q/health/group", "/q/health/well", "/q/health/started")) {
            HttpResponse<String> response = get(path);
            assertEquals(200, response.statusCode(), path);
            // Each health path must answer 200 with a status of UP; the path is the assertion
            // message.
            assertEquals("UP", MAPPER.readTree(response.body()).get("status").asText(), path);
        }
    }

    @Test
    void openApiDocumentDescribesTheResources() throws Exception {
        JsonNode paths = MAPPER.readTree(get("/q/openapi?format=JSON").body()).get("paths");
        assertTrue(paths.has("/executions"));
        assertTrue(paths.has("/executions/decisions/{executionId}/outcomes/{outcomeId}"));
        assertTrue(paths.has("/executions/decisions/{executionId}/explanations/counterfactuals/{counterfactualId}"));
    }

    @Test
    void traceEventIsServedAndRequestsItsLimeExplanation() throws Exception {
        String executionId = "trace-" + UUID.randomUUID();
        sendDecision(executionId, "FAILED");

        JsonNode executions = json("/executions?search=" + executionId);
        // The search term is the unique execution id, so exactly one header matches.
        assertEquals(1, executions.get("total").asInt());
        JsonNode header = executions.get("headers").get(0);
        assertEquals("loan", header.get("executedModelName").asText());
        // startTimestamp 1600000000000 ms is 1600000000 s after the epoch, which is
        // 2020-09-13T12:26:40Z.
        assertEquals("2020-09-13T12:26:40Z", header.get("executionDate").asText());
        // The second outcome was sent as FAILED, so the execution is reported as not succeeded.
        assertEquals(false, header.get("hasSucceeded").asBoolean());
        // The single-execution endpoint must return the same JSON as the header found by search.
        assertEquals(header, json("/executions/decisions/" + executionId));
        assertEquals(30, json("/executions/decisions/" + executionId + "/structuredInputs").get("inputs").get(0).get("value").asInt());
        assertEquals("approved", json("/executions/decisions/" + executionId + "/outcomes").get("outcomes").get(1).get("outcomeName").asText());
        assertEquals("FAILED", json("/executions/decisions/" + executionId + "/outcomes/o2").get("evaluationStatus").asText());
        // The event held only outcomes o1 and o2, so o3 is 404, as is an execution id that was
        // never sent.
        assertEquals(404, get("/executions/decisions/" + executionId + "/outcomes/o3").statusCode());
        assertEquals(404, get("/executions/decisions/unknown").statusCode());

        // Receiving the trace is enough for a LIME request to be published; its inputs and outputs
        // mirror the event's.
        JsonNode request = requestsOf(executionId).get(0);
        assertEquals("lime", request.get("type").asText());
        assertEquals("age", request.get("inputs").get(0).get("name").asText());
        assertEquals("approved", request.get("outputs").get(1).get("name").asText());
    }

    @Test
    void modelEventIsServedForItsDecisions() throws Exception {
        String executionId = "model-" + UUID.randomUUID();
        // The model event names model loan in namespace bank, the same pair the decision's
        // resourceId carries, and it is sent before the decision.
        send("kogito-tracing-model", "{\"name\":\"loan\",\"namespace\":\"bank\",\"definition\":\"<definitions name=\\\"loan\\\"/>\"}");
        sendDecision(executionId, "SUCCEEDED");

        HttpResponse<String> model = get("/executions/decisions/" + executionId + "/model");
        assertEquals(200, model.statusCode());
        // The body is the model definition string, with JSON escapes removed.
        assertEquals("<definitions name=\"loan\"/>", model.body());
    }

    @Test
    void limeResultIsServedAsSaliencies() throws Exception {
        String executionId = "lime-" + UUID.randomUUID();
        sendDecision(executionId, "SUCCEEDED");
        // Before any LIME result arrives, the saliencies endpoint answers 404.
        assertEquals(404, get("/executions/decisions/" + executionId + "/explanations/saliencies").statusCode());

        send("trusty-explainability-result", "{\"type\":\"lime\",\"executionId\":\"" + executionId + "\",\"status\":\"SUCCEEDED\","
                + "\"saliencies\":[{\"outcomeId\":\"o2\",\"outcomeName\":\"approved\",\"featureImportance\":[{\"featureName\":\"age\",\"featureScore\":0.7}]}]}");

        JsonNode saliencies = json("/executions/decisions/" + executionId + "/explanations/saliencies");
        assertEquals("SUCCEEDED", saliencies.get("status").asText());
        // The featureScore 0.7 sent in the result comes back unchanged.
        assertEquals(0.7, saliencies.get("saliencies").get(0).get("featureImportance").get(0).get("featureScore").asDouble());
    }

    @Test
    void counterfactualRequestIsPublishedAndItsNewestResultsServed() throws Exception {
        String executionId = "counterfactual-" + UUID.randomUUID();
        sendDecision(executionId, "SUCCEEDED");
        String path = "/executions/decisions/" + executionId + "/explanations/counterfactuals";
        // Asks for a counterfactual with one goal and an age search domain of 18 to 99.
        HttpResponse<String> created = CLIENT.send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"goals\":[{\"name\":\"approved\",\"value\":true}],"
                        + "\"searchDomains\":[{\"name\":\"age\",\"lowerBound\":18,\"upperBound\":99}]}"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, created.statusCode());
        String counterfactualId = MAPPER.readTree(created.body()).get("counterfactualId").asText();

        // This execution's requests also include the LIME one, so the counterfactual request is
        // picked out by its type.
        JsonNode request = requestsOf(executionId).stream().filter(r -> r.get("type").asText().equals("counterfactual")).findFirst().get();
        assertEquals(counterfactualId, request.get("counterfactualId").asText());
        assertEquals(18, request.get("searchDomains").get(0).get("lowerBound").asInt());
        // The request carries the execution's original input, age 30, taken from the stored
        // decision.
        assertEquals(30, request.get("inputs").get(0).get("value").asInt());
        // The new counterfactual request is listed for the execution at once.
        assertEquals(counterfactualId, json(path).get(0).get("counterfactualId").asText());

        // Three results for one counterfactual request; with the window length of 2 set in start,
        // only s2 and s3 remain.
        for (String solutionId : List.of("s1", "s2", "s3")) {
            send("trusty-explainability-result", "{\"type\":\"counterfactual\",\"executionId\":\"" + executionId + "\",\"counterfactualId\":\""
                    + counterfactualId + "\",\"solutionId\":\"" + solutionId + "\",\"status\":\"SUCCEEDED\",\"inputs\":[{\"name\":\"age\",\"value\":40}],"
                    + "\"outputs\":[{\"name\":\"approved\",\"value\":true}]}");
        }
        JsonNode solutions = json(path + "/" + counterfactualId).get("solutions");
        assertEquals(List.of("s2", "s3"), solutionIds(solutions));
        assertEquals(404, get(path + "/unknown").statusCode());
    }

    @Test
    void messageThatIsNotACloudEventIsAckedAndChangesNothing() throws Exception {
        int total = json("/executions").get("total").asInt();
        AtomicBoolean acked = new AtomicBoolean();
        // The payload is plain text, not a CloudEvent; the ack callback records that the message
        // was acknowledged.
        connector.source("kogito-tracing-decision").send(Message.of("not a cloud event", () -> {
            acked.set(true);
            return CompletableFuture.completedFuture(null);
        }));
        // The count is compared only after the ack, so handling has finished.
        await(acked::get);
        assertEquals(total, json("/executions").get("total").asInt());
    }

    @Test
    void registryRefusesResultTypesNoHandlerSupports() {
        ExplainerServiceHandlerRegistry registry = Arc.container().instance(ExplainerServiceHandlerRegistry.class).get();
        // Asking for the base result type, which no registered handler supports, throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> registry.getExplainabilityResultById("any", BaseExplainabilityResult.class));
    }

    /**
     * Sends a decision with input age 30 and two outcomes: o1 risk, always SUCCEEDED, and o2
     * approved, with the given status. Consumption is asynchronous, so the method polls until the
     * execution answers 200.
     */
    private static void sendDecision(String executionId, String secondOutcomeStatus) throws Exception {
        send("kogito-tracing-decision", "{\"header\":{\"executionId\":\"" + executionId + "\",\"startTimestamp\":1600000000000,"
                + "\"resourceId\":{\"modelName\":\"loan\",\"modelNamespace\":\"bank\"}},\"inputs\":[{\"name\":\"age\",\"value\":30}],"
                + "\"outputs\":[{\"id\":\"o1\",\"name\":\"risk\",\"status\":\"SUCCEEDED\",\"value\":\"low\"},"
                + "{\"id\":\"o2\",\"name\":\"approved\",\"status\":\"" + secondOutcomeStatus + "\",\"value\":true}]}");
        await(() -> get("/executions/decisions/" + executionId).statusCode() == 200);
    }

    /**
     * Wraps data as the data field of a JSON CloudEvent envelope with a fresh id. The data is
     * inserted as raw JSON, not as a string.
     */
    private static void send(String channel, String data) {
        connector.source(channel).send("{\"specversion\":\"1.0\",\"id\":\"" + UUID.randomUUID() + "\",\"source\":\"/test\",\"type\":\"test\","
                + "\"datacontenttype\":\"application/json\",\"data\":" + data + "}");
    }

    /**
     * Parses every message the sink has received so far, takes its data node and keeps those for
     * this execution. It fails if none match, so callers may index 0. It does not wait for more
     * messages.
     */
    private static List<JsonNode> requestsOf(String executionId) throws Exception {
        InMemorySink<String> sink = connector.sink("trusty-explainability-request");
        List<JsonNode> requests = sink.received().stream().map(message -> readTree(message.getPayload()).get("data"))
                .filter(data -> executionId.equals(data.get("executionId").asText()))
                .collect(Collectors.toList());
        assertTrue(!requests.isEmpty(), "no request for " + executionId);
        return requests;
    }

    private static List<String> solutionIds(JsonNode solutions) {
        List<String> ids = new java.util.ArrayList<>();
        solutions.forEach(solution -> ids.add(solution.get("solutionId").asText()));
        return ids;
    }

    /**
     * Turns Jackson's checked exception into an unchecked one so the method can be used inside a
     * stream lambda.
     */
    private static JsonNode readTree(String json) {
        try {
            return MAPPER.readTree(json);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Requires a 200 answer, with the path as the assertion message, before parsing the body.
     */
    private static JsonNode json(String path) throws Exception {
        HttpResponse<String> response = get(path);
        assertEquals(200, response.statusCode(), path);
        return MAPPER.readTree(response.body());
    }

    /**
     * Wraps any failure, including interruption, in IllegalStateException so get can be called
     * from the lambdas passed to await.
     */
    private static HttpResponse<String> get(String path) {
        try {
            return CLIENT.send(HttpRequest.newBuilder(uri(path)).build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static URI uri(String path) {
        return URI.create("http://localhost:" + port + path);
    }

    /**
     * Polls at most 100 times, 100 ms apart (about ten seconds), then checks once more and fails
     * if the condition still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not met in time");
    }
}
