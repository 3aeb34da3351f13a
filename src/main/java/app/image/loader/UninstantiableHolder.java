/*
 * Cannot be instantiated, because its only constructor throws a NullPointerException.
 */
package app.image.loader;

public final class UninstantiableHolder {

    public UninstantiableHolder() {
        throw null;
    }
}
