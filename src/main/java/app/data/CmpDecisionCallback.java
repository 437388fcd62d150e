/*
 * Single-method callback that AppSettings.isCmpEnabledGlobal takes to report back a decision.
 */
package app.data;

public interface CmpDecisionCallback {

    void onCmpDecision(Object context, boolean doReportChange);
}
