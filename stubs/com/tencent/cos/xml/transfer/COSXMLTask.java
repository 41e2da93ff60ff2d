// Stand-in for Tencent COS's transfer task base: runs a copy on a worker thread, reports state, progress and result;
// a result that comes before its listener is set is handed over when the listener is set.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class COSXMLTask {
    private static final int BUFFER = 64 * 1024;

    protected final CosXmlRequest request;
    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;
    private volatile TransferState state = TransferState.WAITING;
    private volatile boolean cancelled;
    private CosXmlResult pendingResult;
    private CosXmlClientException pendingClientError;
    private CosXmlServiceException pendingServiceError;
    private boolean delivered;

    protected COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    /** Does the copy; returns the result or throws. */
    protected abstract CosXmlResult run() throws CosXmlClientException, CosXmlServiceException;

    void start() {
        CosXmlService.execute(() -> {
            if (cancelled) {
                return;
            }
            changeState(TransferState.IN_PROGRESS);
            try {
                CosXmlResult result = run();
                if (cancelled) {
                    return;
                }
                changeState(TransferState.COMPLETED);
                finish(result, null, null);
            } catch (CosXmlClientException e) {
                if (!cancelled) {
                    changeState(TransferState.FAILED);
                    finish(null, e, null);
                }
            } catch (CosXmlServiceException e) {
                if (!cancelled) {
                    changeState(TransferState.FAILED);
                    finish(null, null, e);
                }
            }
        });
    }

    /** Copies in to out, reporting progress; stops with a client error when cancelled. */
    protected void copy(InputStream in, OutputStream out, long total) throws IOException, CosXmlClientException {
        byte[] buf = new byte[BUFFER];
        long done = 0;
        int n;
        while ((n = in.read(buf)) > 0) {
            if (cancelled) {
                throw new CosXmlClientException(10003, "task cancelled");
            }
            out.write(buf, 0, n);
            done += n;
            progress(done, total > 0 ? total : done);
        }
        if (done == 0) {
            progress(0, total);
        }
    }

    private void progress(long done, long total) {
        CosXmlProgressListener l;
        synchronized (this) {
            l = progressListener;
        }
        if (l != null) {
            l.onProgress(done, total);
        }
    }

    private void changeState(TransferState newState) {
        TransferStateListener l;
        synchronized (this) {
            state = newState;
            l = stateListener;
        }
        if (l != null) {
            l.onStateChanged(newState);
        }
    }

    private void finish(CosXmlResult result, CosXmlClientException clientError, CosXmlServiceException serviceError) {
        CosXmlResultListener l;
        synchronized (this) {
            pendingResult = result;
            pendingClientError = clientError;
            pendingServiceError = serviceError;
            l = resultListener;
            if (l == null) {
                return;
            }
            delivered = true;
        }
        deliver(l, result, clientError, serviceError);
    }

    private void deliver(CosXmlResultListener l, CosXmlResult result, CosXmlClientException clientError,
                         CosXmlServiceException serviceError) {
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            l.onFail(request, clientError, serviceError);
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean deliverNow;
        synchronized (this) {
            resultListener = listener;
            deliverNow = listener != null && !delivered
                    && (pendingResult != null || pendingClientError != null || pendingServiceError != null);
            if (deliverNow) {
                delivered = true;
            }
        }
        if (deliverNow) {
            CosXmlResult r = pendingResult;
            CosXmlClientException c = pendingClientError;
            CosXmlServiceException s = pendingServiceError;
            CosXmlService.execute(() -> deliver(listener, r, c, s));
        }
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        TransferState now;
        synchronized (this) {
            stateListener = listener;
            now = state;
        }
        if (listener != null && now != TransferState.WAITING) {
            listener.onStateChanged(now);
        }
    }

    public TransferState getTaskState() {
        return state;
    }

    public void cancel() {
        if (state == TransferState.COMPLETED || state == TransferState.FAILED || cancelled) {
            return;
        }
        cancelled = true;
        changeState(TransferState.CANCELED);
    }

    /**
     * Cancels instead of pausing: the state becomes CANCELED and nothing can resume the task,
     * whereas the real task moves to PAUSED and can later be resumed.
     */
    public void pause() {
        cancel();
    }
}
