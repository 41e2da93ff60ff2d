// Stand-in for RongCloud IMKit's conversation screen (RongCloud IM is not served here): it shows
// only the input bar (field mRongExtension, which the conversation screen reads) for the URI it is given.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class ConversationFragment extends Fragment {
    private RongExtension mRongExtension;
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRongExtension = new RongExtension(inflater.getContext());
        return mRongExtension;
    }
}
