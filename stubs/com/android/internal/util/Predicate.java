package com.android.internal.util;

/**
 * Stand-in for the platform's hidden Predicate interface, which Fresco 1.3.0 (a served package, used as it is)
 * still names but Android's newer framework no longer holds; without it Fresco.initialize fails on SDK 35.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
