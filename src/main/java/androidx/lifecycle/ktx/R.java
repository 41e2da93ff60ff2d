package androidx.lifecycle.ktx;

@SuppressWarnings("all")
final public class R {

    private R() {
    }

    /**
     * Name    Value    Type    Package
     * view_tree_lifecycle_owner    2131301434    id    androidx.lifecycle.ktx
     */
    public static final class id {

        private id() {

        }

        public static final int view_tree_lifecycle_owner = 2131301434;
    }
}
