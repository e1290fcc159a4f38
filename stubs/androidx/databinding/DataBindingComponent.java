// Stand-in for the DataBindingComponent interface that the data-binding compiler generates: this app declares no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
