// Stand-in for the licence service's optional value.
package com.atlassian.upm.api.util;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class Option<T> {

    private final T value;

    private Option(T value) {
        this.value = value;
    }

    public static <T> Option<T> some(T value) {
        return new Option<>(Objects.requireNonNull(value));
    }

    public static <T> Option<T> none() {
        return new Option<>(null);
    }

    public boolean isDefined() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("Option is none");
        }
        return value;
    }
}
