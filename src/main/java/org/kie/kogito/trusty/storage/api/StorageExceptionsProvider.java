package org.kie.kogito.trusty.storage.api;

import javax.inject.Singleton;

@Singleton
public class StorageExceptionsProvider {

    /** Whether the exception means the storage could not be reached; the in-memory storage never fails so. */
    public boolean isConnectionException(Throwable exception) {
        return false;
    }
}
