package androidx.databinding;

/**
 * The app's data-binding component (the data-binding compiler writes it in an Android build): the
 * app's binding adapters are all static, so it asks for none.
 */
public interface DataBindingComponent {
}
