/*
 * Builds an exercise screen in code from one string-array resource whose name arrives in the
 * "exercise" argument. onCreateView resolves that name to an array and inflates the reading
 * layout. It then fills that layout's linearLayout1 container from top to bottom: a header row
 * with an icon and play and stop buttons, the description from entry 0, then one bulleted
 * name/value row per entry from index 2 on. The buttons keep no player of their own; they call
 * playAudio and stopAudio on the application object cast to MyAudio. Row spacing depends on the
 * spacing_condition field, which onCreateView resets before building rows.
 */
package app.messages;

import com.welvodor.englishspeakingsayitright.MyAudio;
import com.welvodor.englishspeakingsayitright.R;

import android.app.Fragment;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

public class ExerciseFragment2 extends Fragment { 

	public ExerciseFragment2() {
	}

	// The units pass 0: there is one kind of this fragment.
	public ExerciseFragment2(int mode) {
	}

	private Button valueB;	
	
	private ImageView ReadingImage;
	private ImageView ReadingImage2;
	
	private TextView ReadingTitle;
	private TextView MainTitle;
	private TextView MainDes;
	private TextView ReadingDes;
	private TextView TV_Name;
	private TextView firstValue;
	
	private TextView secondValue;
	private ImageView myImage;
	
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;		
	
	/**
	 * Static, so these ids are shared by every instance of this class and replaced whenever any
	 * instance builds its view; getIdentifier gives 0 when the named resource does not exist.
	 */
	static int reading_resID,pic_resID;
	
	/**
	 * Tracks pairing while the rows are built: false means the next row starts a pair, true means
	 * it ends one and gets the bottom margin.
	 */
	private boolean spacing_condition=false;
	
	
	MediaPlayer mediaPlayer=null;
	
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
			
		// getArguments() must be non-null here, so the caller has to set a bundle carrying an
		// "exercise" string before the view is created.
		String readingId = getArguments().getString("exercise");			
				
		// The name is resolved at run time, so a misspelled name yields 0 and the getStringArray
		// call below throws Resources.NotFoundException.
		reading_resID = getActivity().getApplicationContext().getResources().getIdentifier(readingId, "array", getActivity().getApplicationContext().getPackageName());
		
		
		final View myView = inflater.inflate(R.layout.reading, null);  
		
		// If the asset font cannot be loaded the exception is only logged, and myFont stays null
		// for every setTypeface call below.
		Typeface myFont = null;
		try 
		{    
			 myFont = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} 
		catch (Exception e)
		{    
			e.printStackTrace();
		}
		
		// Array layout: 0 description, 1 raw sound name, 2 onward "name|value" rows. Index 2 is
		// also looked up below as a drawable name, so at least three entries are needed.
		final String[] UnitArray = getActivity().getApplicationContext().getResources().getStringArray(reading_resID);		
		
		pic_resID = getActivity().getApplicationContext().getResources().getIdentifier(UnitArray[2], "drawable", getActivity().getApplicationContext().getPackageName());
		
		// ---------- Widget on upper side	
		
		FirstLInearLayout = new LinearLayout(getActivity());
		FirstLInearLayout.setId(6);
		FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

		myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);						
		final LayoutParams lineLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		
		//Image for reading help			
		ReadingImage =  new ImageView(getActivity().getApplicationContext());
		ReadingImage2 = new ImageView(getActivity().getApplicationContext());
		
		final LayoutParams LIV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ReadingImage.setLayoutParams(LIV_LP);
		ReadingImage.setId(7);
		ReadingImage.setPadding(15,0,15,15);
		ReadingImage.setLeft(3);
		// Any argument containing "reading" gets the reading_b icon; every other name gets the
		// exercise icon.
		if(readingId.contains("reading")){
			ReadingImage.setImageResource(R.drawable.reading_b);	
		}else{
			ReadingImage.setImageResource(R.drawable.exercise);	
		}
		

		ReadingDes = new TextView(getActivity());
		ReadingDes.setText(UnitArray[0]);
		ReadingDes.setId( 5 );
		ReadingDes.setLayoutParams(LIV_LP);
		ReadingDes.setTextSize(18);
		ReadingDes.setPadding(25, 0, 10, 30);
		ReadingDes.setTypeface(myFont);
		
		//play/stop layout
		LinearLayout PlayPauseStopLinearLayout = new LinearLayout(getActivity());
		PlayPauseStopLinearLayout.setId(6);
		PlayPauseStopLinearLayout.setOrientation(LinearLayout.HORIZONTAL);	
		
		//play		
		ImageView PlayImage =  new ImageView(getActivity().getApplicationContext());
		final LayoutParams PLAYIV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		PlayImage.setLayoutParams(PLAYIV_LP);
		PlayImage.setId(7);
		PlayImage.setPadding(15,0,15,0);
		PlayImage.setLeft(3);
		PlayImage.setBackgroundResource(R.drawable.speak_btn_pressed); 
		PlayImage.setImageResource(R.drawable.speak);
		PlayImage.setOnClickListener(new View.OnClickListener() {
             
            public void onClick(View v) {
            	// Entry 1 is resolved as a raw resource each time play is pressed, so a missing
            	// sound shows the "Sound Missing!" toast (getIdentifier returned 0) instead of
            	// failing while the view is built.
            	final int id = getResources().getIdentifier(UnitArray[1], "raw", getActivity().getPackageName());  
            	if(id==0){
            		Toast.makeText(v.getContext(), "Sound Missing!", Toast.LENGTH_LONG).show();
            	}else{
            	try
				{                  
            	   // The wait toast appears before playAudio is called; any exception from the
            	   // cast or from playback is logged and reported with an "Error!" toast.
            	   Toast.makeText(v.getContext(), "Please wait!", Toast.LENGTH_SHORT).show();
                   // Needs the app's application class to be MyAudio; otherwise the cast throws
                   // ClassCastException, which the generic catch below turns into the error toast.
                   MyAudio appState = ((MyAudio)getActivity().getApplication());
                   appState.playAudio(id);                
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
	                Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
				}catch (Exception e)
				{ 
					e.printStackTrace();
	                Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
				}}
                 
            }
        });
		
		//stop		
		ImageView StopImage =  new ImageView(getActivity().getApplicationContext());
		final LayoutParams STOPIV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		StopImage.setLayoutParams(STOPIV_LP);
		StopImage.setId(7);
		StopImage.setPadding(15,0,15,0);
		StopImage.setLeft(3);
		StopImage.setBackgroundResource(R.drawable.stop_btn_pressed);	
		StopImage.setImageResource(R.drawable.stop);
		StopImage.setOnClickListener(new View.OnClickListener() {
             
            public void onClick(View v) {
            
				try
				{                       
					// Stopping goes through the same application object as playing; failures are
					// only logged, with no toast.
					MyAudio appState = ((MyAudio)getActivity().getApplication());
	                appState.stopAudio();                      
				}
				catch (IllegalStateException e)
				{
					mediaPlayer = null;
					e.printStackTrace();
					
				}catch (Exception e)
				{
					mediaPlayer = null;
					e.printStackTrace();					
				}
                 
            }
        });
		
			
		// Left to right the header holds icon, play, stop; the row is added above the description
		// in the vertical container.
		PlayPauseStopLinearLayout.addView(ReadingImage);
		PlayPauseStopLinearLayout.addView(PlayImage);		
		PlayPauseStopLinearLayout.addView(StopImage);
		
		myLInearLayout.addView(PlayPauseStopLinearLayout);
		myLInearLayout.addView(ReadingDes);
		  
		
		// entries from index 2 on are "name|value" rows
		spacing_condition=false;
		// Each pass creates a fresh horizontal row and fresh layout params, so changing one row's
		// margins or width leaves the others alone.
		for(int i = 2; i < UnitArray.length; i++) {
			
			// ---------- Widget on upper side	
			
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(6);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

			// findViewById on the same inflated view returns the same container every pass, so
			// rows stack in array order below the description.
			myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);						
			final LayoutParams valueLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			
			myImage = new ImageView(getActivity().getApplicationContext());
		    
			final LayoutParams img_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			img_LP.topMargin = 5;
			img_LP.leftMargin = 5;
			myImage.setLayoutParams(img_LP);
			// i starts at 2, so the first row gets a filled bullet and rows alternate filled,
			// blank. The spacing flag below, reset for each view, gives every second row a 30-pixel
			// bottom margin, so each pair begins with a filled bullet.
			if((i%2)==0)
				myImage.setImageResource(R.drawable.usage_bullet);
			else
				myImage.setImageResource(R.drawable.usage_bullet_blank);
			myImage.setId( 7 );
			myImage.setPadding(15,5,5,5);
			
			// The pipe is escaped because split takes a regular expression. "go|went" gives sp[0]
			// "go" and sp[1] "went", while "go" or "go|" gives one element and sp[1] throws
			// ArrayIndexOutOfBoundsException; text after a second pipe is ignored.
			String sp[]=UnitArray[i].toString().split("\\|");
			
			final LayoutParams EV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TV_Name = new TextView(getActivity());
			// fromHtml renders inline markup in the entry, such as bold tags, instead of showing
			// it literally.
			TV_Name.setText(Html.fromHtml(sp[0]));			
			TV_Name.setId( 3 );
						
			TV_Name.setTextSize(18);
			TV_Name.setTypeface(myFont);
			TV_Name.setLayoutParams(EV_LP);
			// getLayoutParams returns EV_LP itself, so this replaces its WRAP_CONTENT width with a
			// fixed 180 pixels, giving every name column the same width.
			TV_Name.getLayoutParams().width=180;
			TV_Name.setGravity(Gravity.CENTER);
			
	
			
			firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(sp[1]));
			firstValue.setId( 5 );
			// The value column fills the rest of the row, starting 25 pixels after the name.
			valueLP.leftMargin = 25;
			firstValue.setLayoutParams(valueLP);
			firstValue.setTextSize(18);
			firstValue.setPadding(5, 0, 5, 5);
			firstValue.setTypeface(myFont);
			
			final LayoutParams spaceLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			
			spaceLP.bottomMargin = 30;
			// add bottom spacing after every second row
			if(!spacing_condition)
				spacing_condition=true;
			else{
				// Trace: i=2 finds the flag false and only sets it; i=3 finds it true, takes the
				// 30-pixel margin and clears it; i=4 starts the next pair.
				FirstLInearLayout.setLayoutParams(spaceLP);
				spacing_condition=false;
			}
		
			// Within the row, children run bullet, name, value from left to right.
			FirstLInearLayout.addView( myImage );		       
			FirstLInearLayout.addView( TV_Name );
			FirstLInearLayout.addView( firstValue );

            myLInearLayout.addView( FirstLInearLayout );
			
		
		}
		
		// The inflated layout now holds every row built above and is returned for the fragment to
		// display.
		return myView;  
		}     
	
}
