package androidx.databinding;

/**
 * The app's binding component, which the binding generator writes for each app (empty here: no
 * layout uses binding adapters). The runtime's DataBindingUtil and DataBinderMapper name it.
 */
public interface DataBindingComponent {
}
