// Stand-in for the rxhttp library (not served here): a parser that knows the Java type(s) it produces.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {

    /** The wanted types; subclasses may replace them before converting. */
    protected Type[] types;

    /** Takes the types from the subclass's generic superclass, e.g. {@code new MyParser<List<X>>() {}}. */
    protected TypeParser() {
        Class<?> c = getClass();
        while (c != null && c != TypeParser.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                types = ((ParameterizedType) superType).getActualTypeArguments();
                return;
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " gives no type argument");
    }

    public TypeParser(Type type) {
        if (type == null) {
            throw new NullPointerException("type == null");
        }
        types = new Type[]{type};
    }

    public Type[] getTypes() {
        return types;
    }
}
