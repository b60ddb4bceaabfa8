package app.core;

/** Turns a value into the form it is handed on in. */
interface ObjectUnwrapper {
    Object unwrap(Object object);
}
