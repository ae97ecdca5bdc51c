/*
 * Policy registered under the name custom that rejects every report, because accepts returns false
 * whatever it is given.
 */
package app.custom;

import app.crash.ReportHub;

import policy.PolicyBase;

public final class CustomPolicy extends PolicyBase {
    @Override
    public final boolean accepts(final ReportHub report) {
        return false;
    }

    @Override
    public final String getName() {
        return "custom";
    }
}
