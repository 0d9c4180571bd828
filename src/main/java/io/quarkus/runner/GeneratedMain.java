/*
 * Entry point that runs the application, prints the failure's stack trace if there is one, and
 * exits the JVM with the reported code.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(null, (exitCode, failure) -> {
            if (failure != null) {
                failure.printStackTrace();
            }
            System.exit(exitCode);
        }, args);
    }
}
