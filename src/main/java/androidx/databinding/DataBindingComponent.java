package androidx.databinding;

/**
 * The app's binding component, which the binding generator makes (empty here: the app declares no
 * binding adapters that need an instance). The data-binding runtime is compiled against it.
 */
public interface DataBindingComponent {
}
