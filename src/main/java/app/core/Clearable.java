package app.core;

/** Something whose content can be cleared. */
interface Clearable {
    void clear();
}
