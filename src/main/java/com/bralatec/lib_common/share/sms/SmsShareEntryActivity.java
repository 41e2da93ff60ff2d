/*
 * Activity that forwards a message to whichever app handles smsto: and then closes itself, with no
 * layout of its own.
 */
package com.bralatec.lib_common.share.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the system SMS editor with the message passed under "key_message", then finishes.
 */
public class SmsShareEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("key_message");
        // The smsto: scheme carries no number, so the user picks the recipient; the text travels
        // in the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        // With no app able to take the intent, the failure is only logged.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Both paths reach finish.
        finish();
    }
}
