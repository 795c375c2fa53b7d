/*
 * Shows a title block between unit sections. The block is a string array, named by a fragment
 * argument and resolved at run time, whose entries become centred HTML-parsed lines in
 * MyAudio.typeface. The lines are stacked in the vertical linearLayout1 of language_desc.
 */
package app.messages;

import com.welvodor.englishspeakingsayitright.MyAudio;
import com.welvodor.englishspeakingsayitright.R;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

/**
 * A title between the sections of a unit. The "unit_title" argument names a string array whose
 * entries are shown as centred lines.
 */
public class TitleFragment extends Fragment {

	/**
	 * The framework re-creates fragments through a public no-argument constructor, for example
	 * after a configuration change.
	 */
	public TitleFragment() {
	}

	// The units pass 0: there is one kind of this fragment.
	public TitleFragment(int mode) {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String titleName = getArguments().getString("unit_title");

		// Gives 0 for an unknown name, and getStringArray then throws Resources.NotFoundException.
		int unit_title_resID = getActivity().getApplicationContext().getResources().getIdentifier(titleName, "array", getActivity().getApplicationContext().getPackageName());

		final View myView = inflater.inflate(R.layout.language_desc, null);

		final String[] TitleArray = getActivity().getApplicationContext().getResources().getStringArray(unit_title_resID);

		LinearLayout myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);

		// Starts at 0, so every entry becomes a line, and an empty array adds nothing.
		for (int i = 0; i < TitleArray.length; i++) {
			TextView Title = new TextView(getActivity());
			Title.setText(Html.fromHtml(TitleArray[i]));
			Title.setGravity(Gravity.CENTER);
			// The first line is larger. A three-entry array is shown at 22, 18 and 18 scaled
			// pixels.
			Title.setTextSize(i == 0 ? 22 : 18);
			Title.setPadding(0, 10, 0, 10);
			Title.setTypeface(MyAudio.typeface);
			myLInearLayout.addView(Title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		return myView;
	}
}
