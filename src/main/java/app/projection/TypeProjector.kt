/*
 * Overrides e to pass the type through context.M, project it with projector.i at INVARIANT
 * variance, and return context.A of the result, which must be non-null.
 */
package app.projection

import pm.c_2
import pm.f0_2
import pm.j1_2
import pm.o1
import pm.x0_2
import app.projection.b_2
import sm.f_2
import sm.g_2

class TypeProjector(
    val context: b_2,
    val projector: j1_2
) : c_2() {
    override fun e(state: x0_2, type: f_2): g_2 {
        return context.A(
            projector.i(
                context.M(type) as f0_2,
                o1.INVARIANT
            )
        )!!
    }
}
