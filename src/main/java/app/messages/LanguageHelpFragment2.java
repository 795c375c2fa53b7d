/*
 * Builds a language-help screen in code from a string-array resource named by the
 * "unit_language_help" argument. onCreateView inflates the language_desc layout and puts a help
 * icon and the entry 0 text at the top of its linearLayout1 container. It then adds one bulleted
 * row for each later entry. Unlike the reading and exercise screens, entries are shown whole as
 * HTML text rather than split into name and value columns.
 */
package app.messages;

import com.welvodor.englishspeakingsayitright.R;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class LanguageHelpFragment2 extends Fragment { 

	public LanguageHelpFragment2() {
	}

	// The units pass 0: there is one kind of this fragment.
	public LanguageHelpFragment2(int mode) {
	}

	private Button valueB;	
	
	private TextView MainTitle;
	private TextView MainDes;
	private TextView LanguageDes;
	private TextView firstValue;
	
	private TextView secondValue;
	private ImageView myImage;
	private ImageView LanguageImage;
	 
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;		
	
	/**
	 * Static, so the id is shared by all instances and replaced by whichever instance built its
	 * view last.
	 */
	static int unit_language_help_resID;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
		//Get the argument values passed from the Unit Fragment
		String layName = getArguments().getString("mykey_lay");	
		// This is the argument that picks the content; a name with no matching array resolves to 0
		// and getStringArray below throws Resources.NotFoundException.
		String languageHelpName =getArguments().getString("unit_language_help");
		String maryImage = getArguments().getString("mykey2");
		String daId=getArguments().getString("mykey3");
		String lay_slide_show=getArguments().getString("mykey4");
				
		unit_language_help_resID = getActivity().getApplicationContext().getResources().getIdentifier(languageHelpName, "array", getActivity().getApplicationContext().getPackageName());
		
		final View myView = inflater.inflate(R.layout.language_desc, null);
				
		// A font that fails to load is only logged; myFont stays null and is passed to setTypeface
		// as is.
		Typeface myFont = null;
		try 
		{    
			 myFont = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} 
		catch (Exception e)
		{    
			e.printStackTrace();
		}
		
		
		// The array needs at least one entry, because entry 0 is read unconditionally as the
		// description.
		final String[] UnitDesArray = getActivity().getApplicationContext().getResources().getStringArray(unit_language_help_resID);
		
		//LAYOUT FOR LANGUAGE HELP
		// ---------- Widget on upper side	
		
		FirstLInearLayout = new LinearLayout(getActivity());
		FirstLInearLayout.setId(6);
		FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

		myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);						
		final LayoutParams desLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		
		//Image for language help			
		LanguageImage = new ImageView(getActivity().getApplicationContext());

		final LayoutParams LIV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LanguageImage.setLayoutParams(LIV_LP);
		LanguageImage.setId( 7 );
		LanguageImage.setPadding(15,0,15,15);
		LanguageImage.setLeft(3);
		LanguageImage.setImageResource(R.drawable.language_help);
		
		LanguageDes = new TextView(getActivity());
		// fromHtml lets the entry carry inline markup such as bold or line-break tags.
		LanguageDes.setText(Html.fromHtml(UnitDesArray[0]));
		LanguageDes.setId( 5);
		LanguageDes.setLayoutParams(LIV_LP);
		LanguageDes.setTextSize(18);
		LanguageDes.setPadding(25, 0, 10, 30);
		LanguageDes.setTypeface(myFont);
		myLInearLayout.addView(LanguageImage);
		myLInearLayout.addView(LanguageDes);	
		
			// one bulleted row per remaining entry
			for(int i = 1; i<UnitDesArray.length; i++) {
				// Rows start at entry 1 because entry 0 is already the description, so a one-entry
				// array yields no rows; each pass builds a new row and new layout params.
				FirstLInearLayout = new LinearLayout(getActivity());
				FirstLInearLayout.setId(6);
				FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

				// The same container is returned on every pass, so rows stack beneath the
				// description in array order.
				myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);						
				final LayoutParams lineLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						
				myLInearLayout.setOrientation(LinearLayout.VERTICAL);
				
				myImage = new ImageView(getActivity().getApplicationContext());
				final LayoutParams img_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				img_LP.topMargin = 5;
				myImage.setLayoutParams(img_LP);
				// Every row gets the same filled bullet; there is no alternation or pairing as in
				// the reading screens.
				myImage.setImageResource(R.drawable.usage_bullet);	
				myImage.setId( 7 );
				myImage.setPadding(15,5,5,5);
				
				
				firstValue = new TextView(getActivity());
				firstValue.setText(Html.fromHtml(UnitDesArray[i]));
				firstValue.setId( 5 );
				firstValue.setLayoutParams(lineLP);
				firstValue.setTextSize(18);
				
				// The 30-pixel bottom padding on the text is what separates consecutive rows here,
				// in place of a row margin.
				firstValue.setPadding(5, 0, 5, 30);
				firstValue.setTypeface(myFont);
				
				FirstLInearLayout.addView( myImage );		       
				FirstLInearLayout.addView( firstValue );

	            // Each row holds the bullet followed by the full-width text.
	            myLInearLayout.addView( FirstLInearLayout );
			}
				
		// ---------- END -------		
			
		return myView;  
	}
	
	 
}
