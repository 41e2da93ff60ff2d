// Stand-in for the carrier one-key login SDK's AuthUIControlClickListener (clicks on the auth page: code, context, JSON).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
