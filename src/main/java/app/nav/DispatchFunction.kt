/*
 * Implements a single Kotlin function type that holds an integer key and, on each call, runs the
 * small action that key selects. The actions are consumers that only check the argument's type,
 * context and view-parent lookups, view tag reads, flag setters for builders, a view model
 * factory, a screen-id test and byte-to-hex formatting. The companion keeps shared instances for
 * some keys, and the others are built by calling the constructor. Any key outside 0 to 28 takes
 * the lower-case hex branch.
 */
package app.nav

import ac.StringFormatter
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.k1_2
import de.calteto.android.domain.models.firebase.OnboardingScreen
import de.calteto.getpodcast.R
import app.di.l_2
import app.prime.PrimeViewModel
import app.layout.m_2
import h2.b1_2
import h2.e0_2
import h2.h0_2
import h2.n0_2
import h2.t_2
import java.lang.ref.WeakReference
import v2.g_2
import zj.p_2

/** Single-argument function whose behaviour is selected by [primaryKey]. */
class DispatchFunction(@JvmField val primaryKey: Int) : (Any) -> Any? {

    /**
     * Instances hold no state but their key, so one object per key can be reused by every caller.
     * Keys 0 to 5, 9, 10, 23 and 24 have no shared instance here.
     */
    companion object {
        @JvmField val emptyForContext = DispatchFunction(6)
        @JvmField val entryToString = DispatchFunction(7)
        @JvmField val viewModelFactory = DispatchFunction(8)
        @JvmField val baseContext = DispatchFunction(11)
        @JvmField val contextBase = DispatchFunction(12)
        @JvmField val saveStateOptions = DispatchFunction(13)
        @JvmField val parentDestinationMatch = DispatchFunction(14)
        @JvmField val parentDestination = DispatchFunction(15)
        @JvmField val noAnimation = DispatchFunction(16)
        @JvmField val popUpToInclusive = DispatchFunction(17)
        @JvmField val parentOfDestination = DispatchFunction(18)
        @JvmField val graphDestinationLookup = DispatchFunction(19)
        @JvmField val parentView = DispatchFunction(20)
        @JvmField val navControllerTag = DispatchFunction(21)
        @JvmField val restoreStateOptions = DispatchFunction(22)
        @JvmField val hexByteUpper = DispatchFunction(25)
        @JvmField val backCallback = DispatchFunction(26)
        @JvmField val applicationFactory = DispatchFunction(27)
        @JvmField val primeScreenRoute = DispatchFunction(28)
        @JvmField val hexByteLower = DispatchFunction(29)
    }

    /**
     * Both branches return the base context of a ContextWrapper and null for any other Context, so
     * the key does not change the result.
     */
    fun Context.unwrapContext(): Context? = when (primaryKey) {
        11 -> (this as? ContextWrapper)?.baseContext
        else -> (this as? ContextWrapper)?.baseContext
    }

    /**
     * Returns the parent only when it is itself a View. A parent of another kind, or a detached
     * view with no parent, gives null.
     */
    fun View.parentView(): View? = when (primaryKey) {
        9 -> parent as? View
        20 -> parent as? View
        else -> parent as? View
    }

    /**
     * Keys 14 and 15 return the parent only when the parent's b equals this node's id, and key 18
     * returns the parent unchecked. Other keys search only when the receiver is an h0_2 and
     * otherwise return null.
     */
    fun e0_2.findParentDestination(): e0_2? = when (primaryKey) {
        14 -> {
            val parent = this.parent
            if (parent != null && parent.b == this.id) parent else null
        }
        15 -> {
            val parent = this.parent
            if (parent != null && parent.b == this.id) parent else null
        }
        18 -> this.parent
        // For a graph, look up its start destination
        else -> if (this is h0_2) this.h(this.b, true) else null
    }

    /**
     * Each branch casts the argument to the type it expects, so a wrong argument throws
     * ClassCastException. Branches that end in Unit act only as that check or as an in-place edit.
     * For the hex branches the number is first narrowed to a byte, so 255 becomes -1 and prints as
     * FF or ff, while 10 prints as 0A or 0a.
     */
    override fun invoke(p1: Any): Any? {
        return when (primaryKey) {
            0 -> {
                p1 as InitPlayerStateTask
                Unit
            }
            1 -> {
                p1 as z.e_2
                Unit
            }
            2 -> {
                p1 as m_2
                Unit
            }
            3 -> {
                p1 as m_2
                Unit
            }
            4 -> {
                StringFormatter.castArgument(p1)
                throw NullPointerException("Parameter specified as non-null is null: parameter it")
            }
            5 -> l_2.i(p1)
            6 -> {
                p1 as Context
                p_2.a
            }
            // Renders one map entry as two spaces, the key's a field, " = " and the value's string
            // form.
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                "  ${(entry.key as q1.e_2).a} = ${entry.value}"
            }
            8 -> {
                p1 as z1.c_2
                k1_2()
            }
            // Keys 9, 20 and 23 all give the same parent lookup.
            9 -> (p1 as View).parentView()
            10 -> {
                val view = p1 as View
                view.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
            }
            11 -> (p1 as Context).unwrapContext()
            12 -> (p1 as Context).unwrapContext()
            13 -> {
                val builder = p1 as n0_2
                // Mutates the builder in place and returns Unit, so this instance fits a
                // builder-configuration lambda.
                builder.c = true
                Unit
            }
            14 -> (p1 as e0_2).findParentDestination()
            15 -> (p1 as e0_2).findParentDestination()
            16 -> {
                val anim = p1 as h2.c_2
                // Sets both fields of the given object to zero.
                anim.a = 0
                anim.b = 0
                Unit
            }
            17 -> {
                val popUpTo = p1 as b1_2
                popUpTo.a = true
                Unit
            }
            18 -> (p1 as e0_2).findParentDestination()
            19 -> (p1 as e0_2).findParentDestination()
            20 -> (p1 as View).parentView()
            21 -> {
                val view = p1 as View
                // The tag may hold the controller directly or through a WeakReference. A cleared
                // reference or any other tag yields null.
                val tag = view.getTag(R.id.nav_controller_view_tag)
                if (tag is WeakReference<*>) {
                    tag.get() as t_2?
                } else if (tag is t_2) {
                    tag
                } else {
                    null
                }
            }
            22 -> {
                val builder = p1 as n0_2
                builder.b = true
                Unit
            }
            23 -> (p1 as View).parentView()
            24 -> {
                val view = p1 as View
                view.getTag(R.id.view_tree_saved_state_registry_owner) as? g_2
            }
            // Upper-case two-digit hex of the byte value
            25 -> "%02X".format((p1 as Number).toByte())
            26 -> {
                p1 as OnBackPressedCallback
                Unit
            }
            27 -> {
                val extras = p1 as z1.c_2
                // The Application is read from the extras under wa.b_2.d, and a value that is null
                // or not an Application makes the cast throw.
                val application = extras.a(wa.b_2.d) as Application
                PrimeViewModel(application)
            }
            // True only for an exact, case-sensitive match of the id.
            28 -> (p1 as OnboardingScreen).id == "prime"
            // Lower-case two-digit hex of the byte value
            else -> "%02x".format((p1 as Number).toByte())
        }
    }
}
