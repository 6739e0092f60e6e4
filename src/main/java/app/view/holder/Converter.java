package app.view.holder;

/**
 * Maps one value to another. IDENTITY is a raw type, so callers cast its result.
 */
public interface Converter<TypeFrom, TypeTo> {
    TypeTo convert(final TypeFrom from);

    /**
     * Returns its argument unchanged.
     */
    Converter IDENTITY = from -> from;
}
