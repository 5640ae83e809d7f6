/*
 * Wraps a Function2 as a java.util.Comparator. Each of the four branches checks that the function
 * is not null, invokes it on both items and returns the int value of the Number result, so $kind
 * never changes the ordering.
 */
package app.ui2;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorLambda implements Comparator {
    public final int $kind;
    public final Function2 function;

    /**
     * The function comes first and the kind second, the reverse of ComparatorDispatch's argument
     * order.
     */
    public ComparatorLambda(Function2 function, int i) {
        this.$kind = i;
        this.function = function;
    }

    @Override
    public final int compare(Object t, Object t2) {
        int kind = this.$kind;
        Function2 function = this.function;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(t, t2)).intValue();
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(t, t2)).intValue();
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(t, t2)).intValue();
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(t, t2)).intValue();
        }
    }
}
