// Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates in each app
// build (no build here runs it); the app has no instance binding adapters, so it holds no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
