/*
 * Runtime task that turns on blocking-operation control with a single detector from the Vert.x
 * core recorder. The list is built in array slot 1 before the recorder in slot 0 receives it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP1460278307 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        Object[] array = new Object[3];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        // Capacity 1 matches the single detector added next.
        array[1] = new ArrayList<>(1);
        ((List) array[1]).add(new VertxCoreRecorder().detector());

        array[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder) array[0]).control((List) array[1]);
    }
}
