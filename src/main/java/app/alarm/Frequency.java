/*
 * Enum of reminder repeat intervals, each paired with a string resource for its label.
 * Companion.getLabels turns every constant's label into display text using an activity's
 * resources.
 */
package app.alarm;

import com.altanix.mynote.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public enum Frequency {
	ONETIME(R.string.onetime),
	DAILY(R.string.daily),
	WEEKLY(R.string.weekly),
	MONTHLY(R.string.monthly),
	QUARTERLY(R.string.quarterly),
	HALF_YEARLY(R.string.half_yearly),
	YEARLY(R.string.yearly);

	public final int labelRes;
	public static final Companion Instance = new Companion();

	 Frequency(int labelRes) {
		this.labelRes = labelRes;
	}

	public static final class Companion {
		private Companion() {
		}


		@NotNull
		public final ArrayList<String> getLabels(@NotNull androidx.fragment.app.FragmentActivity activity) {
			ArrayList<String> labels = new ArrayList<>();
			Frequency[] types = Frequency.values();
			 String label ;

			// values() returns the constants in declaration order, so a label's index in the list
			// equals its constant's ordinal. For example, WEEKLY's text lands at index 2.
			for( Frequency type : types){

				int labelRes = type.labelRes;
				label = activity.getResources().getString(labelRes);
				labels.add( label );

			}

			return labels;
		}

	}
}
