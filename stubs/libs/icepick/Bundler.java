// Stand-in for Icepick's Bundler: the type of the per-class map of custom bundlers that the $$Icepick
// classes hand to Injector.Helper (this app registers none).
package icepick;

public interface Bundler<T> {
}
