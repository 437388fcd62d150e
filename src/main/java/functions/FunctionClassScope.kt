/*
 * Supplies the declared functions of a function class: one function from j0_2.v for kind ordinals
 * 0 and 1, passing false and true respectively, and none for any other kind.
 */
package functions

import com.google.android.gms.internal.cast.j0_2
import scopes.DeclaredFunctionsScope
import storage.StorageManager
import util.ViewBindings

class FunctionClassScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : DeclaredFunctionsScope(storageManager, containingClass) {
    override fun computeFunctions(): List<FunctionDescriptor> =
        (containingClass as FunctionClassDescriptor).run {
            when (functionKind.ordinal) {
                0 -> ViewBindings.singletonList(j0_2.v(this, false))
                1 -> ViewBindings.singletonList(j0_2.v(this, true))
                else -> listOf()
            }
        }
}
