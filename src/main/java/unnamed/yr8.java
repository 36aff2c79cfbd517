/*
 * Declares an interface joining two others, with getters for a Variance, upper bounds, an index
 * and flags.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public interface yr8 extends he0, as8 {

    boolean M();

    @l65
    Variance k();


    boolean u();

    @l65
    yr8 a();

    @Override
    @l65
    fr8 i();

    @l65
    List<fr3> getUpperBounds();

    int getIndex();

    @l65
    r38 I();
}
