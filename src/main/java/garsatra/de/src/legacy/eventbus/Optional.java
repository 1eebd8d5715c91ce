package garsatra.de.src.legacy.eventbus;

import java.util.NoSuchElementException;

/**
 * A value or nothing, for buses whose items cannot be null (RxJava 2 rejects null items).
 */
public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T myValue;

    private Optional(T value) {
        myValue = value;
    }

    /**
     * A null value gives an empty Optional.
     */
    public static <T> Optional<T> of(T value) {
        return value == null ? Optional.<T>empty() : new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public boolean isPresent() {
        return myValue != null;
    }

    public T get() {
        if (myValue == null) {
            throw new NoSuchElementException("No value present");
        }
        return myValue;
    }
}
