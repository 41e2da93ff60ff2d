package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A DialogFragment whose dialog holds its cancel/dismiss/show listeners weakly. A Dialog keeps
 * each listener inside a Message, and a Message can outlive the dialog in the looper's pool, which
 * would keep the fragment (and its activity) reachable after it is gone.
 */
public class FixLeakDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return FixLeakDialogFragmentV2.onCreateDialogFix(requireContext(), getTheme());
    }
}
