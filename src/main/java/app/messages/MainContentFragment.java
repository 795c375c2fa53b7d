/*
 * Builds the unit's opening screen from a string array whose name arrives as a fragment argument
 * and is resolved to a resource id at run time. Every entry is parsed with Html.fromHtml and shown
 * in the shared MyAudio.typeface, inside the vertical linearLayout1 of the language_desc layout.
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
 * The opening of a unit. The "unit_main" argument names a string array: entry 0 is the heading,
 * every later entry a paragraph (simple HTML is allowed).
 */
public class MainContentFragment extends Fragment {

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String mainName = getArguments().getString("unit_main");

		// getIdentifier returns 0 when the package has no array of this name, and
		// getStringArray(0) below then throws Resources.NotFoundException.
		int unit_main_resID = getActivity().getApplicationContext().getResources().getIdentifier(mainName, "array", getActivity().getApplicationContext().getPackageName());

		// A null root means the layout's own root parameters are not applied here; the fragment
		// manager attaches the returned view to the container itself.
		final View myView = inflater.inflate(R.layout.language_desc, null);

		final String[] MainArray = getActivity().getApplicationContext().getResources().getStringArray(unit_main_resID);

		LinearLayout myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);

		TextView MainTitle = new TextView(getActivity());
		// Entry 0 is read without a length check, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		MainTitle.setText(Html.fromHtml(MainArray[0]));
		MainTitle.setGravity(Gravity.CENTER);
		MainTitle.setTextSize(24);
		// Padding is in pixels, with 15 above and 30 below, to set the heading apart from the
		// paragraphs. Text size is in scaled pixels.
		MainTitle.setPadding(0, 15, 0, 30);
		MainTitle.setTypeface(MyAudio.typeface);
		myLInearLayout.addView(MainTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Starts at 1 because entry 0 is the heading. A three-entry array gives the heading plus
		// two paragraphs, and a one-entry array gives the heading alone.
		for (int i = 1; i < MainArray.length; i++) {
			TextView MainDes = new TextView(getActivity());
			MainDes.setText(Html.fromHtml(MainArray[i]));
			MainDes.setTextSize(18);
			// The 25-pixel left inset indents the paragraphs from the heading, and the 30-pixel
			// bottom padding separates one paragraph from the next.
			MainDes.setPadding(25, 0, 10, 30);
			MainDes.setTypeface(MyAudio.typeface);
			myLInearLayout.addView(MainDes, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		return myView;
	}
}
