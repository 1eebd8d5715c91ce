package androidx.databinding;

/**
 * The component type that bindings receive. Every binding adapter of this app is static, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
