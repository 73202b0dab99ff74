/*
 * Stand-in for android.databinding.DataBindingComponent, which no library ships: the
 * data-binding compiler generates it into each app, with one getter per class holding
 * instance @BindingAdapter methods. This app has none, so the generated interface is empty.
 * Used by the runtime's ViewDataBinding and by databinding/DialogProgressBindingImpl.
 */
package android.databinding;

public interface DataBindingComponent {
}
