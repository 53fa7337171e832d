// Stand-in for the AWS S3 transfer observer: tracks one TransferUtility stand-in upload and delivers its
// callbacks on the main Looper, so a listener set right after upload() returns misses none.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the SDK's TransferObserver, this stub has no refresh(), getBucket(), getKey() or
 * cleanTransferListener().
 */
public class TransferObserver {

    private final int id;
    private final String filePath;
    private final long bytesTotal;
    private volatile long bytesTransferred;
    private volatile TransferState state = TransferState.IN_PROGRESS;
    private volatile TransferListener listener;

    TransferObserver(int id, String filePath, long bytesTotal) {
        this.id = id;
        this.filePath = filePath;
        this.bytesTotal = bytesTotal;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public String getAbsoluteFilePath() {
        return filePath;
    }

    public TransferState getState() {
        return state;
    }

    void progress(final long bytes) {
        bytesTransferred = bytes;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onProgressChanged(id, bytes, bytesTotal);
        });
    }

    void finish(final TransferState newState, final Exception error) {
        state = newState;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (error != null) listener.onError(id, error);
            listener.onStateChanged(id, newState);
        });
    }
}
