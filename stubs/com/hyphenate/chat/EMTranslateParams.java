// Stand-in for Easemob IM's EMTranslateParams (translation service key, endpoint and text limit).
package com.hyphenate.chat;

public class EMTranslateParams {
    public String SubscriptionKey;
    public String EndPoint;
    public int MaxLength;

    public EMTranslateParams(String subscriptionKey, String endPoint, int maxLength) {
        this.SubscriptionKey = subscriptionKey;
        this.EndPoint = endPoint;
        this.MaxLength = maxLength;
    }
}
