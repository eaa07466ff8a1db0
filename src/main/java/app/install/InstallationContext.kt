/*
 * Immutable value bundling the Application, a c_2 instance and a SessionListener.
 */
package app.install

import android.app.Application
import app.session.SessionListener
import iv.c_2

data class InstallationContext(
	val application: Application,
	val openTelemetry: c_2,
	val sessionManager: SessionListener
)
