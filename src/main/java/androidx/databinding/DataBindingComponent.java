package androidx.databinding;

/**
 * What the data-binding compiler generates for an app that declares no binding adapters that need
 * an instance: an empty component interface (ViewDataBinding and DataBindingUtil refer to it).
 */
public interface DataBindingComponent {
}
