// Stand-in for Tencent COS's CosXmlService: objects are files under a local folder (system property stub.cos.dir,
// default <java.io.tmpdir>/stub-cos); an object's access URL is its file: URL.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectResult;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlService {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-cos");
        t.setDaemon(true);
        return t;
    });

    private final CosXmlServiceConfig config;

    /**
     * Context and the credential provider are dropped, so nothing is signed or sent, while the
     * real service signs each request with credentials from the provider.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, SessionCredentialProvider credentialProvider) {
        this.config = config;
    }

    public CosXmlServiceConfig getConfig() { return config; }

    /** The folder that holds the objects. */
    public static File rootDir() {
        String dir = System.getProperty("stub.cos.dir", "");
        File root = dir.isEmpty() ? new File(System.getProperty("java.io.tmpdir"), "stub-cos") : new File(dir);
        root.mkdirs();
        return root;
    }

    /** The local file that holds an object; the bucket is not part of the path. */
    public static File objectFile(String cosPath) {
        String key = cosPath == null ? "" : cosPath;
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        return new File(rootDir(), key);
    }

    public String getAccessUrl(CosXmlRequest request) {
        return objectFile(request.getCosPath()).toURI().toString();
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public DeleteObjectResult deleteObject(DeleteObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        File file = objectFile(request.getCosPath());
        if (file.exists() && !file.delete()) {
            throw new CosXmlServiceException("could not delete " + request.getCosPath());
        }
        DeleteObjectResult result = new DeleteObjectResult();
        result.httpCode = 204;
        result.httpMessage = "No Content";
        result.accessUrl = getAccessUrl(request);
        return result;
    }

    public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
        execute(() -> {
            try {
                DeleteObjectResult result = deleteObject(request);
                if (listener != null) listener.onSuccess(request, result);
            } catch (CosXmlClientException e) {
                if (listener != null) listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                if (listener != null) listener.onFail(request, null, e);
            }
        });
    }
}
