package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.lang.reflect.ParameterizedType;

/**
 * {@link FixLeakDialogFragmentV2} with a data-binding layout and a view model: the binding is
 * inflated from {@link #getLayoutId()} and {@link #config()} then obtains the view model (the
 * second type argument) from {@link #getModelStore()}.
 */
public abstract class FixLeakDialogFragmentV3<V extends ViewDataBinding, VM extends ViewModel>
        extends FixLeakDialogFragmentV2 {

    protected V binding;

    protected VM viewModel;

    @LayoutRes
    protected abstract int getLayoutId();

    /** The store the view model comes from; the fragment's own by default. */
    protected ViewModelStore getModelStore() {
        return getViewModelStore();
    }

    /** Obtains the view model. Subclasses may set {@link #viewModel} themselves instead. */
    @SuppressWarnings("unchecked")
    protected void config() {
        // The concrete class must extend this class directly, with concrete type arguments.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[1];
        viewModel = new ViewModelProvider(getModelStore(), getDefaultViewModelProviderFactory())
                .get(modelClass);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Without a lifecycle owner, LiveData in binding expressions does not update the views.
        binding.setLifecycleOwner(this);
        config();
        return binding.getRoot();
    }

    private android.app.Dialog loadingDialog;

    /** True once the fragment has lost its view or its activity; late callbacks check it. */
    protected boolean isInactive() {
        return !isAdded() || isDetached() || getView() == null;
    }

    /** The request tag of the loading dialog now shown, handed to onLoadingDialogDismissed. */
    private Object loadingRequestTag;

    /** Shows the app's loading dialog (lib_base's layout) with the title, or its default text. */
    protected void showLoadingDialog(@Nullable String title) {
        showLoadingDialog(title, null, null);
    }

    /**
     * As {@link #showLoadingDialog(String)}; cancelable (null: true) lets back close the dialog, and
     * requestTag is handed to {@link #onLoadingDialogDismissed} when it closes.
     */
    protected void showLoadingDialog(@Nullable String title, @Nullable Boolean cancelable, @Nullable Object requestTag) {
        if (loadingDialog == null) {
            loadingDialog = new android.app.Dialog(requireContext());
            loadingDialog.setContentView(com.bralatec.lib_base.R.layout.layout_base_dialog);
            loadingDialog.setOnDismissListener(dialog -> onLoadingDialogDismissed(dialog, loadingRequestTag));
        }
        loadingRequestTag = requestTag;
        loadingDialog.setCancelable(cancelable == null || cancelable);
        if (title != null) {
            ((android.widget.TextView) loadingDialog.findViewById(com.bralatec.lib_base.R.id.tv_loading_title)).setText(title);
        }
        loadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        loadingDialog = null;
        super.onDestroyView();
    }

    /** Called when the loading dialog closes, hidden or cancelled, with the tag it was shown for. */
    protected void onLoadingDialogDismissed(android.content.DialogInterface dialog, @Nullable Object requestTag) {
    }
}
