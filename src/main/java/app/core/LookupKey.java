package app.core;

/**
 * Key of TranscoderRegistry: a resource class and a transcoded class, compared by value.
 */
final class LookupKey {
    Class resourceClass;
    Class transcodedClass;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LookupKey)) {
            return false;
        }
        LookupKey other = (LookupKey) o;
        return resourceClass.equals(other.resourceClass) && transcodedClass.equals(other.transcodedClass);
    }

    @Override
    public int hashCode() {
        return 31 * resourceClass.hashCode() + transcodedClass.hashCode();
    }
}
