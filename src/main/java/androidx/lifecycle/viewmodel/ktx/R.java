package androidx.lifecycle.viewmodel.ktx;

@SuppressWarnings("all")
final public class R {

    private R() {
    }

    /**
     * Name    Value    Type    Package
     * view_tree_view_model_store_owner    2131301436    id    androidx.lifecycle.viewmodel.ktx
     */
    public static final class id {

        private id() {

        }

        public static final int view_tree_view_model_store_owner = 2131301436;
    }
}
