package androidx.databinding;

/**
 * Generated per app by the data binding compiler: a getter for each class that holds instance
 * {@code @BindingAdapter} methods. This app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
