/*
 * Keeps the size and progress of each download id and writes them to the database on the
 * repository executor, skipping updates that changed too little. Two concurrent maps hold the last
 * accepted value per id. Each setter compares the new value against that entry, updates it and
 * then queues the database write, so the next call compares against the newest accepted value.
 */
package de.calteto.android.data.repositories;

import de.calteto.android.data.datasources.DatabaseDataSource;

import app.data.DownloadStatusWriter;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import logging.LogTree;
import logging.Logging;

public class DownloadRepository extends Repository implements DownloadStatusWriter {

    private static final String TAG = DownloadRepository.class.getSimpleName();

    /**
     * Threshold in percent of the previous value, used by significantChange for both byte sizes
     * and progress percentages.
     */
    private static final int SIGNIFICANT_PERCENTAGE = 5;

    private final DatabaseDataSource mDatabaseProcessor;

    /**
     * Last accepted value per download id; an id that is absent here always passes the filter in
     * its setter.
     */
    private final Map<String, Long> mDownloadSizeCache = new ConcurrentHashMap<>();
    private final Map<String, Integer> mDownloadProgressCache = new ConcurrentHashMap<>();

    public DownloadRepository(DatabaseDataSource databaseProcessor) {
        LogTree logger = Logging.logger;
        logger.tag(TAG);
        logger.debug("DownloadRepository:init");
        mDatabaseProcessor = databaseProcessor;
    }

    private void persistProgress(String episodeId, int progress) {
        mDatabaseProcessor.setDownloadProgress(episodeId, progress);
    }

    private void persistSize(String episodeId, long size) {
        mDatabaseProcessor.saveDownloadSize(episodeId, size);

    }

    /**
     * True when the change exceeds 5% of the previous value, using integer division. Previous
     * progress 40 gives a threshold of 2, so 43 passes and 42 does not. Any previous value below
     * 20 gives a threshold of 0, so any change at all passes.
     */
    private boolean significantChange(long previousSize, long updatedSize) {
        return Math.abs(previousSize - updatedSize) > (previousSize * SIGNIFICANT_PERCENTAGE) / 100;
    }

    @Override
    public void setDownloadComplete(String downloadId, long downloadTotalSize) {
        // The final size is cached and queued without the significance filter, and progress 100
        // always passes the filter in setDownloadProgress.
        mDownloadSizeCache.put(downloadId, downloadTotalSize);
        getExecutor().execute(() ->
                persistSize(downloadId, downloadTotalSize));
        setDownloadProgress(downloadId, 100);
    }

    @Override
    public void setDownloadProgress(String downloadId, int percentCompleted) {
        final Integer previousProgress = mDownloadProgressCache.get(downloadId);
        // Values 0 and 100 bypass the threshold, so a reset or a completion is never dropped
        // however close it is to the cached value.
        if (previousProgress == null ||
                percentCompleted == 0 ||
                percentCompleted == 100 ||
                significantChange(previousProgress, percentCompleted)) {
            LogTree logger = Logging.logger;
            logger.tag(TAG);
            logger.debug("setDownloadProgress called with: episodeId = [%s], progressPercentage = [%s]",
                    downloadId, percentCompleted);
            mDownloadProgressCache.put(downloadId, percentCompleted);

            getExecutor().execute(() ->
                    persistProgress(downloadId, percentCompleted));
        }
    }

    @Override
    public void setDownloadSize(String downloadId, long downloadTotalSize) {
        final Long previousSize = mDownloadSizeCache.get(downloadId);
        if (previousSize == null ||
                downloadTotalSize == 0 ||
                significantChange(previousSize, downloadTotalSize)) {
            LogTree logger = Logging.logger;
            logger.tag(TAG);
            logger.debug("setDownloadSize called with: episodeId = [%s], estimatedSize = [%s]",
                    downloadId, downloadTotalSize);
            mDownloadSizeCache.put(downloadId, downloadTotalSize);

            getExecutor().execute(() ->
                    persistSize(downloadId, downloadTotalSize));
        }
    }

    @Override
    public void unsetDownload(String downloadId) {
        // Both zeros pass their filters, so the reset is always written and becomes the cached
        // baseline for later updates.
        setDownloadSize(downloadId, 0);
        setDownloadProgress(downloadId, 0);
    }
}
