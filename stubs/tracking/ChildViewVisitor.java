/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package tracking;

/** Visits the children of a node of the view tree. */
public interface ChildViewVisitor {
}
