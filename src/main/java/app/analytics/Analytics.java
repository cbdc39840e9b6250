/*
 * Sends events to Firebase Analytics, using the application instance as the context. logNoteEvent
 * formats a note's created, event and modified timestamps as strings in a Bundle and passes them
 * to logEvent. The static logEvent goes through the same Companion method.
 */
package app.analytics;

import android.os.Bundle;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.MyNoteEntity;
import com.google.firebase.analytics.FirebaseAnalytics;

import h.x.AppUtils;

import org.jetbrains.annotations.NotNull;

public final  class Analytics {
	public static final Companion Companion = new Companion();

	public static void logEvent(@NotNull String name, @NotNull Bundle bundle) {
		Companion.logEvent(name, bundle);
	}

	public static final class Companion {
		private Companion() {
		}



		public final void logNoteEvent(@NotNull String name, @NotNull MyNoteEntity myNoteEntity) {
			// An exception while formatting or logging is printed and swallowed, so it never
			// reaches callers such as advanceEventTime.
			try {
				Bundle bundle = new Bundle();
				bundle.putString("createdTime", AppUtils.formatDateTime(myNoteEntity.getCreatedTimeInMillis()));
				bundle.putString("eventTime", AppUtils.formatDateTime(myNoteEntity.getEventTimeInMillis()));
				bundle.putString("lastModified", AppUtils.formatDateTime(myNoteEntity.getModifiedTimeInMillis()));
				logEvent(name, bundle);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			}

		public final void logEvent(@NotNull String name, @NotNull Bundle bundle) {
			FirebaseAnalytics.getInstance(MainApplication.companion.getInstance()).logEvent(name, bundle);

		}

	}
}
