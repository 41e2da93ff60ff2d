/*
 * Uploads a local file through the COSManager singleton and reports the outcome to the given
 * observer as a string. The observer receives the part of the access URL starting at "temp/" on
 * success, or an empty string on failure.
 */
package com.bralatec.lib_common.third.tencentos;

import androidx.lifecycle.Observer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;

public class UploadToCosUtils {
    public static void upload(String localPath, Observer<String> observer) {
        CosXmlResultListener resultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The access URL must contain "temp/", e.g. ".../bucket/temp/a.jpg" yields
                // "temp/a.jpg".
                String s = result.accessUrl.substring(result.accessUrl.indexOf("temp/"));
                observer.onChanged(s);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // An empty string is the only failure signal.
                observer.onChanged("");
            }
        };
        COSManager.getInstance().uploadSSECOS(localPath, null, resultListener, null);
    }
}
