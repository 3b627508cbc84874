/*
 * Integer resource identifier for the view-tree lifecycle owner view ID.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int view_tree_lifecycle_owner = 2131296935;
}
