/*
 * Builds one section of a unit from a string array named by a fragment argument. The section title
 * is one text view, and each later entry is a horizontal row holding a bullet image and an
 * HTML-parsed text. All text uses MyAudio.typeface, and everything is added to the vertical
 * linearLayout1 of language_desc.
 */
package app.messages;

import com.welvodor.englishspeakingsayitright.MyAudio;
import com.welvodor.englishspeakingsayitright.R;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

/**
 * One section of a unit. The "unit_section" argument names a string array: entry 0 is the section
 * title, every later entry one phrase, shown after a bullet.
 */
public class SectionFragment extends Fragment {

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String sectionName = getArguments().getString("unit_section");

		// Returns 0 when no array of this name exists, and getStringArray below then throws
		// Resources.NotFoundException.
		int unit_section_resID = getActivity().getApplicationContext().getResources().getIdentifier(sectionName, "array", getActivity().getApplicationContext().getPackageName());

		final View myView = inflater.inflate(R.layout.language_desc, null);

		final String[] SectionArray = getActivity().getApplicationContext().getResources().getStringArray(unit_section_resID);

		LinearLayout myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);

		TextView SectionTitle = new TextView(getActivity());
		// Entry 0 is read unconditionally, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		SectionTitle.setText(Html.fromHtml(SectionArray[0]));
		SectionTitle.setTextSize(20);
		SectionTitle.setPadding(15, 15, 10, 20);
		SectionTitle.setTypeface(MyAudio.typeface);
		myLInearLayout.addView(SectionTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Starts at 1 because entry 0 is the title. Four entries give the title plus three bullet
		// rows, and one entry gives the title alone.
		for (int i = 1; i < SectionArray.length; i++) {
			LinearLayout RowLinearLayout = new LinearLayout(getActivity());
			RowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

			ImageView myImage = new ImageView(getActivity().getApplicationContext());
			// Every row gets the same filled bullet. ReadingFragment, by contrast, alternates
			// filled and blank bullets.
			myImage.setImageResource(R.drawable.usage_bullet);
			myImage.setPadding(15, 5, 5, 5);

			TextView firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(SectionArray[i]));
			firstValue.setTextSize(18);
			// The 20-pixel bottom padding spaces the rows apart, since the rows themselves carry
			// no margins.
			firstValue.setPadding(5, 0, 5, 20);
			firstValue.setTypeface(MyAudio.typeface);

			RowLinearLayout.addView(myImage);
			// MATCH_PARENT width lets the text take the rest of the row after the bullet and wrap
			// there. The bullet keeps the default parameters from addView.
			RowLinearLayout.addView(firstValue, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			myLInearLayout.addView(RowLinearLayout);
		}

		return myView;
	}
}
