/*
 * Returns the value if non-null, otherwise the supplier's result, throwing NullPointerException
 * for a null supplier or null supplied result.
 */
package ca.zalbezo.userapp.landingpage.fragment;

import java.util.Objects;
import java.util.function.Supplier;

public final class ValueOrSupplier {
    public ValueOrSupplier() {
    }

    public static Object valueOrSupplier(Object value, Supplier supplier) {
        return value != null ? value : Objects.requireNonNull(Objects.requireNonNull(supplier, "supplier").get(), "supplier.get()");
    }
}
