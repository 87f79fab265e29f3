package com.lansano.tasks;

/**
 * Told by AsyncDataLoader when the import of the bundled data starts and when it is done.
 */
public interface AsyncTasksPoolListener {

    void onLoadingStarted();

    void onAllTaskFinished();
}
