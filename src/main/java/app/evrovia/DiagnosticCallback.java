/*
 * Receives each check's outcome, then the collected results at the end.
 */
package app.evrovia;

import java.util.List;

public interface DiagnosticCallback {
    void onFail(DiagnosticResult result);

    void onFinish(List<DiagnosticResult> list);

    void onSuccess(DiagnosticResult result);
}
