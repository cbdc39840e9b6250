/*
 * Holds either a result or an error for LiveData observers. Both fields take part in equality,
 * hashing and toString.
 */
package app.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataWrapper<T> {

    public Throwable error;
    public T data;

    /**
     * Mask 3 nulls both slots, giving an empty wrapper.
     */
    public LiveDataWrapper() {
        this(null, null, 3);
    }

    // Each set bit of mask replaces the matching argument with null.
    public LiveDataWrapper(Object data, Throwable err, int mask) {
        data = (mask & 1) != 0 ? null : data;
        err = (mask & 2) != 0 ? null : err;
        // Unchecked cast; a wrong data type only fails when a caller reads data as T.
        this.data = (T) data;
        this.error = err;
    }

    public String toString() {
        return "LiveDataWrapper(data=" + this.data + ", err=" + this.error + ")";
    }

    public int hashCode() {
        T value = data;
        int result = value != null ? value.hashCode() : 0;
        Throwable err = error;
        // Example: data hash 5 with no error gives 5 * 31 + 0 = 155.
        return result * 31 + (err != null ? err.hashCode() : 0);
    }


    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LiveDataWrapper) {
                LiveDataWrapper that = (LiveDataWrapper) other;
                // Intrinsics.areEqual treats two nulls as equal, so two empty wrappers compare
                // equal.
                if (Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.error, that.error)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
