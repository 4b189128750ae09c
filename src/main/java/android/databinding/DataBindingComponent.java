package android.databinding;

/**
 * The component that DataBindingUtil hands to every Binding. No Binding of the app calls a
 * component getter (all binding adapters are static), so it declares no members.
 */
public interface DataBindingComponent {
}
