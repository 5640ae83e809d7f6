/*
 * Adapts a two-argument function into a java.util.Comparator: it calls the function on both items
 * and returns the int value of the Number it produces. The $kind value picks a branch, but every
 * branch does the same thing, so the ordering is the same for any kind.
 */
package app.ui2;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorDispatch implements Comparator {
    public final int $kind;
    public final Object target;

    public ComparatorDispatch(int i, Object obj) {
        this.$kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object t, Object t2) {
        int kind = this.$kind;
        Object comp = this.target;
        switch (kind) {
            case 0:
                Function2 tmp0 = (Function2) comp;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // A negative result puts t first and a positive one puts t2 first. A result that
                // is not a Number fails the cast with ClassCastException.
                return ((Number) tmp0.invoke(t, t2)).intValue();
            case 1:
                Function2 tmp02 = (Function2) comp;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return ((Number) tmp02.invoke(t, t2)).intValue();
            case 2:
                Function2 tmp03 = (Function2) comp;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                return ((Number) tmp03.invoke(t, t2)).intValue();
            case 3:
            default:
                Function2 tmp04 = (Function2) comp;
                Intrinsics.checkNotNullParameter(tmp04, "$tmp0");
                return ((Number) tmp04.invoke(t, t2)).intValue();
        }
    }
}
