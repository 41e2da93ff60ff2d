package androidx.lifecycle;

/**
 * A ViewModelStore that project code may subclass and own (e.g. a store shared by several
 * lifecycle owners and cleared by hand with {@link #clear()}).
 */
public class MyViewModelStore extends ViewModelStore {

    public MyViewModelStore() {
        super();
    }
}
